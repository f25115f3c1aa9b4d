package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the text below the image tile, horizontally constrained between the
 * parent's start and end with a bias of zero.
 */
internal class BelowEndConstraint(private val subtitleRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * Applies the constraints used to stack the text under the image.
     */
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(subtitleRef.bottom, 5.dp)
            linkTo(parent.start, parent.end, bias = 0f)
        }
    }
}
