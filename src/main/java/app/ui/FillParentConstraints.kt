package app.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Applies constraints that attach the target to the parent's top, start and end edges.
 */
internal object FillParentConstraints : (ConstrainScope) -> Unit {
    /**
     * Constrains an item to span the full width and start at the parent's top edge.
     */
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
