/*
 * Supplies a ConstraintLayout constraint block that pins a child's top 5dp under the bottom of the
 * reference given at construction, and its start to the parent's start; calling the object runs
 * constrainBelowReference.
 */
package app.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowReferenceLambda(
    reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    companion object {
        private var receiverName: String = ""

        init {
            initStrings(false)
        }

        /**
         * With true, the false path runs first, so the assignment happens twice.
         */
        fun initStrings(isInit: Boolean) {
            if (isInit) initStrings(false)
            receiverName = ComposableLambdas.xorDecode("")
        }
    }

    private val reference: ConstrainedLayoutReference
    init {
        this.reference = reference
    }

    fun constrainBelowReference(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom, 5.dp)
        scope.start.linkTo(scope.parent.start)
    }

    override fun invoke(p0: ConstrainScope) {
        constrainBelowReference(p0)
    }

}
