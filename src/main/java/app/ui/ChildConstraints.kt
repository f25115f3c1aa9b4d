/*
 * Provides a ConstraintLayout constraint block as a function object and a companion XOR string
 * transform. The block pins a child to the parent's start and places it just below a given
 * reference. The transform builds its key table lazily on first use.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Implementing the function type lets an instance be passed anywhere a (ConstrainScope) -> Unit
 * lambda is accepted.
 */
internal class ChildConstraints(private val bottomReference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        applyConstraints(scope)
    }

    fun applyConstraints(constrainScope: ConstrainScope) {
        constrainScope.linkTo(constrainScope.parent.start, constrainScope.parent.end, bias = 0f)
        // A bias of 0 keeps the child directly under the reference, 2.dp below it, instead of
        // centring it between the reference and the parent's bottom.
        constrainScope.linkTo(bottomReference.bottom, constrainScope.parent.bottom, topMargin = 2.dp, bias = 0f)
    }

    companion object {

        /**
         * Each char is XORed with the key entry at the same index. A null argument throws, and
         * input longer than 32767 chars overruns the key.
         */
        fun xorDecode(s: String?): String {
            if (xorKey == null) {
                xorKey = CharArray(32767)
                var init: Int = 3
                for (i in 0 until 32767) {
                    // Every key value lands in 0 to 62, because the running sum is never negative
                    // before the modulo.
                    init = (init + (init xor i) + 94) % 63
                    xorKey!![i] = init.toChar()
                }
            }
            val cs = s!!.toCharArray()
            val key = xorKey
            val chars = CharArray(cs.size)
            for (i in 0 until cs.size) {
                chars[i] = (cs[i].code xor key!![i].code).toChar()
            }
            return String(chars)
        }

        private var scopeParamName: String = ""

        var xorKey: CharArray? = null

        init {
            initStrings(false)
        }

        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            scopeParamName = xorDecode("")
        }
    }
}
