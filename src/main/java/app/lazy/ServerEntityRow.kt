/*
 * Lays out a section's entities in a horizontal LazyRow. buildItems adds one keyed item per
 * entity, each rendered through EntityItemLambda with visibility tracking. When the media data
 * reports another page and the listener is not loading, it adds one more untracked item that shows
 * the last entity again.
 */
package app.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import sytatec.ContentScope
import kotlinx.coroutines.CoroutineScope
import app.graphql.model.MediaFragmentData
import h.LazyVisibilityState

internal class ServerEntityRow(
    private val listState: LazyListState,
    private val section: ServerElementSectionData.PrimarySectionData,
    private val sectionState: MediaFragmentData,
    private val renderer: ContentScope,
    private val uiHandler: UiEventListener,
    private val dragHelper: LazyVisibilityState,
    private val scope: CoroutineScope,
) {
    @Composable
    internal fun renderRow() {
        // Full width with 12 dp below, 12 dp before the first item and 6 dp between items; the
        // trailing item also adds its own 16 dp spacer.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            state = listState,
            contentPadding = PaddingValues(start = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            buildItems(
                section, sectionState, renderer, uiHandler, dragHelper, scope, this
            )
        }
    }

    internal companion object {
        /**
         * Same formula as the tracking key in EntityItemLambda, e.g. entityValue "show" at index 0
         * gives "show0".
         */
        private fun itemKey(index: Int, data: ServerElementEntityData): Any =
            "${data.entityValue}$index"

        private fun buildItems(
            section: ServerElementSectionData.PrimarySectionData,
            sectionState: MediaFragmentData,
            renderer: ContentScope,
            uiHandler: UiEventListener,
            dragHelper: LazyVisibilityState,
            scope: CoroutineScope,
            scope1: LazyListScope,
        ) {
            val items = section.items
            // contentType groups items by entityValue, so Compose reuses compositions only between
            // items with the same value; a new EntityItemLambda is built for each item as it is
            // composed.
            scope1.items(
                count = items.size,
                key = { index -> itemKey(index, items[index]) },
                contentType = { index -> items[index].entityValue }
            ) { index ->
                with(
                    EntityItemLambda(
                        items, renderer, uiHandler, dragHelper, scope
                    )
                ) { renderEntity(index) }
            }

            // Extra trailing item built from the last entity
            if (sectionState.pages?.content?.pinotEntityConnection?.pageInfo?.hasNextPage == true && !uiHandler.isLoading) {
                // lastOrNull keeps an empty items list from adding the trailing item, even when
                // hasNextPage is true.
                val last = section.items.lastOrNull()
                if (last != null) {
                    scope1.item {
                        with(EntityItemContent(last)) { renderItem() }
                    }
                }
            }
        }
    }
}
