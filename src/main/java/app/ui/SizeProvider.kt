/*
 * Both functions return the same fixed 110dp width.
 */
package app.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Widths of the discovery cards and game tiles (the rows lay game items out at 110dp). */
object SizeProvider {
    fun cardWidth(): Dp = 110.dp

    fun tileWidth(): Dp = 110.dp
}
