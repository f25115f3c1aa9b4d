/*
 * Lays out a tertiary section as a vertical lazy list made of a body item, one row per entity and
 * a trailing spacer, and then draws a scroll bar that shares the list's state. buildSectionItems
 * adds these items to any LazyListScope and reports whether another page exists. addSectionItems
 * wraps it and appends an entry item only in that case. SectionDispatcher reuses buildSectionItems
 * when sections are added to a shared list.
 */
package app.lazy

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphql.model.NodeData
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.TertiarySectionData
import scroll.SectionScrollBar
import sytatec.ContentScope
import sytatec.RenderResult
import sytatec.ShowAllResult
import sytatec.StringDecoder

@Composable
fun renderListSection(
  model: ContentScope,
  api: UiEventListener,
  sectionData: TertiarySectionData,
) {
  // Remembered so the scroll position survives recomposition and the scroll bar reads the same
  // state as the column.
  val listState = rememberLazyListState()
  LazyColumn(
    state = listState,
    modifier = Modifier.fillMaxWidth(),
  ) {
    addSectionItems(model, api, sectionData)
  }
  SectionScrollBar.render(api, sectionData, listState)
}

fun LazyListScope.addSectionItems(
  model: ContentScope,
  api: UiEventListener,
  sectionData: TertiarySectionData,
) {
  val result = this.buildSectionItems(model, api, sectionData)
  // The extra entry item appears only when another page exists and the listener is not loading.
  if (result == ShowAllResult) {
    item {
      SectionEntryItem(sectionData).renderItem(this)
    }
  }
}

fun LazyListScope.buildSectionItems(
  model: ContentScope,
  api: UiEventListener,
  sectionData: TertiarySectionData,
): RenderResult {
  item {
    SectionBodyItem(model, api, sectionData).renderBody(this)
  }
  val modifier = Modifier.padding(bottom = 6.dp)
  val items = sectionData.items
  // With no key, items are identified by position, and contentType groups rows by entity name so
  // compositions can be reused between rows with equal names.
  items(
    count = items.size,
    key = null,
    contentType = { index -> items[index].entityValue },
  ) { index: Int ->
    EntityItem(items, modifier, model, api).renderEntity(this, index)
  }
  item {
    LazyComposables.spacerContent(this)
  }
  // A null anywhere in this chain makes pageInfo null, which yields StringDecoder below.
  val pageInfo =
    sectionData.data.extras
      ?.item
      ?.pinotEntityConnection
      ?.pageInfo
  // ShowAllResult only when the connection reports a next page and the listener is not loading
  return if (pageInfo != null && pageInfo.hasNextPage && !api.isLoading) {
    ShowAllResult
  } else {
    StringDecoder
  }
}

/**
 * Null when data is null; a non-null data that is not a NodeData makes the cast throw.
 */
val ServerElementEntityData.entityValue: Any?
  get() = (data as NodeData?)?.name
