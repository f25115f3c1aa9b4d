package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the title text below the image tile, aligned to the parent's start.
 */
internal class BelowConstraint(private val imageRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * Applies the below-start constraints used to stack the title under the image.
     */
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(imageRef.bottom, 5.dp)
            start.linkTo(parent.start)
        }
    }

}
