/*
 * Holds the shared tile shapes and two composables. One shows the shimmering placeholder tile. The
 * other builds a clickable tile laid out with ConstraintLayout internals. The file-level
 * suppression allows those internal APIs. A remembered Measurer and ConstraintLayoutScope feed
 * rememberConstraintLayoutMeasurePolicy, which returns the measure policy for MultiMeasureLayout
 * and a callback. That callback goes to GameTileContent, which uses the same scope for its
 * constraints.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy

object ShimmerPlaceholders {
    /**
     * The 6.dp bottom corners match smallRoundedShape, the shape used by the title placeholder
     * beneath the artwork.
     */
    val topRoundedShape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomEnd = 6.dp,
        bottomStart = 6.dp,
    )

    val roundedShape = RoundedCornerShape(16.dp)
    val smallRoundedShape = RoundedCornerShape(6.dp)

    @Composable
    fun ShimmerBox(
        modifier: Modifier = Modifier,
    ) {
        // BoxWithConstraints supplies the scope passed to placeholderContent.
        BoxWithConstraints {
            ShimmerPlaceholder(modifier).placeholderContent(this)
        }
    }

    @Composable
    fun ClickableConstraintBox(
        title: String,
        footer: String?, // sub game name, shown after the title
        label: String?, // secondary line under the title
        contentDescription: String?, // the tile image
        onClick: () -> Unit, // Click handler
        modifier: Modifier = Modifier // Modifier for customization
    ) {
        val width: Dp = SizeProvider.tileWidth()

        // Keyed on onClick, so the clickable modifier gets the same lambda across recompositions
        // until the handler itself changes.
        val onTileClick = remember(onClick) {{
            onClick()
        }}

        val density = LocalDensity.current
        // Both objects are created once per composition. The measurer keeps the density seen the
        // first time this runs.
        val measurer = remember { Measurer(density) }
        val scope = remember { ConstraintLayoutScope() }

        val modifier2 =
            modifier
                .clip(topRoundedShape)
                .width(width)

                .clickable(
                    onClick = onTileClick
                )

        // Handed to the measure policy, so a change to this state can make the layout measure
        // again.
        val remeasureRequested = remember {
            mutableStateOf(false)
        }

        // Standard ConstraintLayout optimization level
        val optimizationLevel = 257

        // The pair is split here. The policy measures the children, and onLayoutChanged goes to
        // the tile content so constraint changes reach the layout.
        val (policy, onLayoutChanged) = rememberConstraintLayoutMeasurePolicy(
            optimizationLevel,
            scope,
            remeasureRequested,
            measurer
        )

        @Suppress("DEPRECATION")
        MultiMeasureLayout(
            modifier = modifier2
                .semantics(false) {
                    // Exposes the measurer's design information through semantics without merging
                    // child semantics.
                    DesignInfoModifierLambda(measurer).invoke(this)
                },
            measurePolicy = policy,
            content = {
                GameTileContent(
                    contentDescription ?: "",
                    title,
                    scope,
            footer, label, onLayoutChanged).Content()
            },
        )
    }
}
