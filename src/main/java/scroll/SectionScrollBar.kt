/*
 * render starts one effect per list state and element. The effect watches whether loading more is
 * allowed and sends LOAD_MORE each time that becomes true, combining isAtEnd, hasNextPage and the
 * listener's loading flag.
 */
package scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import sytatec.SectionBase

/**
 * Asks for more of a page or section (a [UiEvent.Type.LOAD_MORE] event) once the list that shows it
 * is scrolled to its last item, while the server says it has a next page and the listener's
 * [UiEventListener.isLoading] flag is off, the same rule by which the lists end with a loading item.
 */
object SectionScrollBar {
    @Composable
    fun render(uiHandler: UiEventListener, state: SectionBase, listState: LazyListState) {
        // The effect is not restarted when uiHandler changes, but reading the handler through this
        // state makes it call the newest listener.
        val handler by rememberUpdatedState(uiHandler)
        LaunchedEffect(listState, state) {
            // Together, distinctUntilChanged and the filter send only on a change from false to
            // true, so resting at the end sends once. Example: at the end, not loading, with a
            // next page, an event is sent. Once loading turns on, the condition is false; it stays
            // false while the list grows. Scrolling to the new end sends again.
            snapshotFlow { !handler.isLoading && hasNextPage(state) && isAtEnd(listState) }
                .distinctUntilChanged()
                .filter { it }
                .collect { handler.onEvent(UiEvent(state, UiEvent.Type.LOAD_MORE)) }
        }
    }

    fun isAtEnd(listState: LazyListState): Boolean {
        val info = listState.layoutInfo
        // With no visible items, as in an empty list, the list never counts as at its end.
        val last = info.visibleItemsInfo.lastOrNull() ?: return false
        // Indices start at 0, so with 20 items the last visible one must have index 19.
        return last.index == info.totalItemsCount - 1
    }

    /**
     * A null anywhere along a chain, or any other element type, gives false, since only true
     * passes the == true test.
     */
    fun hasNextPage(element: SectionBase): Boolean = when (element) {
        is ServerElementPageData.PageData -> element.data.info?.pageInfo?.hasNextPage
        is ServerElementSectionData.PrimarySectionData -> element.data.pages?.content?.pinotEntityConnection?.pageInfo?.hasNextPage
        is ServerElementSectionData.SecondarySectionData -> element.data.links?.inner?.pinotEntityConnection?.pageInfo?.hasNextPage
        is ServerElementSectionData.TertiarySectionData -> element.data.extras?.item?.pinotEntityConnection?.pageInfo?.hasNextPage
        else -> null
    } == true
}
