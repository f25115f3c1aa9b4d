/*
 * Constrains a child to the parent's top, start and end, leaving the bottom unlinked so the
 * child's height comes from its own modifiers.
 */
package app.compose

import androidx.constraintlayout.compose.ConstrainScope

object ParentFillLambda : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        fillParent(it)
    }

    fun fillParent(it: ConstrainScope) {
        with(it) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
