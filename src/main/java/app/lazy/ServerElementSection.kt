/*
 * Composes a primary section: a Section wrapper holding a horizontal row of entities, then a
 * scroll bar. The row and the scroll bar share one remembered LazyListState, so the bar follows
 * the row's scroll, and a visibility tracker built on that state feeds impressions.
 */
package app.lazy

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import sytatec.ContentScope
import scroll.SectionScrollBar
import app.ui.discovery.ServerElementSections
import h.DragThreshold
import h.LazyVisibilityState

@Composable
fun renderSection(
    renderer: ContentScope,
    uiHandler: UiEventListener,
    section: ServerElementSectionData.PrimarySectionData,
) {
    val sectionState = section.data
    val scope = rememberCoroutineScope()
    val state = rememberLazyListState()
    // Remembered without keys, so the tracker keeps the first list state and its 0.5 threshold
    // across recompositions.
    val dragHelper = remember {
        LazyVisibilityState(state, setOf(DragThreshold(0.5f)))
    }

    ServerElementSections.Section(
        renderer,
        uiHandler,
        section,
    ) {
        ServerEntityRow(
            listState = state,
            section = section,
            sectionState = sectionState,
            renderer = renderer,
            uiHandler = uiHandler,
            dragHelper = dragHelper,
            scope = scope,
        ).renderRow()
    }

    SectionScrollBar.render(
        uiHandler = uiHandler,
        state = section,
        listState = state,
    )
}
