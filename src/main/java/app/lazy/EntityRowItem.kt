/*
 * Draws one row of a grid inside a lazy list: renderRow takes the pre-split group at the given
 * index and lays its entities out as equal-width cells, each rendered by the content scope acting
 * as a ServerSectionRenderer, then pads short rows with blank cells.
 */
package app.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import lordevex.ServerSectionRenderer
import sytatec.ContentScope

class EntityRowItem(
    private val items: List<List<ServerElementEntityData>>,
    private val columnCount: Int,
    private val state: ContentScope,
    private val context: UiEventListener,
) {
    @Composable
    fun renderRow(scope: LazyItemScope, index: Int) {
        val rowItems = items[index]
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f gives every cell an equal share of the row width left after the 6 dp gaps.
            rowItems.forEach { entity ->
                Box(
                    modifier = Modifier.padding(bottom = 6.dp).weight(1f),
                    propagateMinConstraints = true
                ) {
                    (state as ServerSectionRenderer).renderElement(
                        context, entity
                    )
                }
            }
            // Fill a short last row with empty cells so every cell keeps the same width
            val remainingSlots = columnCount - rowItems.size
            // With 7 entities split by 3, the last row holds 1 and gets 2 blank cells; a negative
            // count adds none.
            repeat(remainingSlots) {
                Box(Modifier.padding(bottom = 6.dp).weight(1f))
            }
        }
    }

    companion object {
        private lateinit var traceKey: String
        private lateinit var scopeName: String

        init {
            initStrings(false)
        }

        /**
         * True reruns the assignments through the nested false call; the companion init passes
         * false, so they run once on first use.
         */
        fun initStrings(flag: Boolean) {
            if (flag) {
                initStrings(false)
            }
            scopeName = LazyComposables.decodeLazyString("")
            traceKey = LazyComposables.decodeLazyString("")
        }
    }
}
