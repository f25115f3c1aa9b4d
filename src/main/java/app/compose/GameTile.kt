/*
 * Shows one game as a clickable card laid out by a ConstraintLayout. A remembered Measurer, scope
 * and remeasure flag feed the measure policy, and the card content gets the layout-change callback
 * so it can ask for a new measure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import com.netflix.games.discovery.models.GraphQLGame

/** One game of a section row: its card ([GameCardLambda]) in a constraint layout, clickable. */
@Composable
fun GameTile(modifier: Modifier, game: GraphQLGame, onGameClick: () -> Unit) {
    val density = LocalDensity.current
    // Remembered once per composition, with the density current at that time.
    val measurer = remember { Measurer(density) }
    val scope = remember { ConstraintLayoutScope() }
    val remeasureRequested = remember { mutableStateOf(false) }
    val (policy, onLayoutChanged) = rememberConstraintLayoutMeasurePolicy(257, scope, remeasureRequested, measurer)
    // MultiMeasureLayout, unlike Layout, lets the policy measure children more than once in a
    // pass.
    @Suppress("DEPRECATION")
    MultiMeasureLayout(
        modifier = modifier.clickable(onClick = onGameClick).semantics(false) { DesignInfoLambda(measurer).invoke(this) },
        measurePolicy = policy,
        content = { GameCardLambda(scope, 0, onLayoutChanged, game, 0).GameCardContent() },
    )
}
