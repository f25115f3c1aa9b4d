/*
 * Lays out one horizontally scrollable row that shows the same entity six times through one
 * renderer, separated by fixed gaps. The companion sets a single text field at class
 * initialisation through RendererRegistry's shared routine.
 */
package lordevex

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.depp.impl.pinot.model.ServerElementEntityData

internal class ScrollableRowContent(
    private val `renderer`: ComponentRenderer,
    private val `entityData`: ServerElementEntityData,
    private val `rowModifier`: Modifier
) {
    /**
     * The ColumnScope receiver means this can only be called inside a Column's content.
     * rememberScrollState keeps the scroll offset across recompositions at this call site. Items
     * are top-aligned and packed from the start edge.
     */
    @Composable
    fun ColumnScope.`renderRow`() = Row(
        `modifier` = Modifier
            .horizontalScroll(rememberScrollState()),
        `horizontalArrangement` = Arrangement.Start,
        `verticalAlignment` = Alignment.Top
    ) { // this: RowScope
        // A 12 dp leading gap is followed by six render calls with five 8 dp gaps between them,
        // giving 12 + 5 × 8 = 52 dp of spacing plus the items' widths. There is no trailing gap.
        Spacer(Modifier.width(12.dp))
        // Every call passes the same entityData and rowModifier, so all six items show identical
        // content.
        `renderer`.render(`entityData`, `rowModifier`)
        Spacer(Modifier.width(8.dp))
        `renderer`.render(`entityData`, `rowModifier`)
        Spacer(Modifier.width(8.dp))
        `renderer`.render(`entityData`, `rowModifier`)
        Spacer(Modifier.width(8.dp))
        `renderer`.render(`entityData`, `rowModifier`)
        Spacer(Modifier.width(8.dp))
        `renderer`.render(`entityData`, `rowModifier`)
        Spacer(Modifier.width(8.dp))
        `renderer`.render(`entityData`, `rowModifier`)
    }

    companion object {
        lateinit var `scopeParamName`: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun `initStrings`(`obfuscationMarker`: Boolean) {
            if (`obfuscationMarker`) {
                initStrings(false)
            }
            // Calling RendererRegistry.decryptString initialises RendererRegistry's companion and
            // builds its key table if that has not happened yet.
            `scopeParamName` = RendererRegistry.decryptString("")
        }
    }
}
