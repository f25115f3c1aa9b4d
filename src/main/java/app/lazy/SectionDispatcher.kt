/*
 * Chooses how to draw a server section from its concrete subtype. render draws it as standalone
 * composables, and addToList appends it as items to a caller's lazy list. In addToList, secondary
 * and tertiary sections contribute their own items and pass on their builders' result. Primary,
 * single-item and empty sections each become one item whose content calls back into render through
 * SectionItemContent. Those single-item paths return StringDecoder, so only the list builders can
 * report ShowAllResult.
 */
package app.lazy

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.EmptySectionData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.PrimarySectionData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.SecondarySectionData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.SingleItemSectionData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.TertiarySectionData
import lordevex.ServerSectionRenderer
import sytatec.ContentScope
import sytatec.RenderResult
import sytatec.SectionRenderer
import sytatec.StringDecoder
import app.graphql.model.MediaFragmentData

class SectionDispatcher : SectionRenderer<MediaFragmentData, ServerElementSectionData> {
  @Composable
  override fun render(
    model: ContentScope,
    api: UiEventListener,
    sectionData: ServerElementSectionData,
    modifier: Modifier,
  ) {
    // Primary, secondary and tertiary sections draw nothing when they have no items, while
    // single-item and empty sections are drawn without that check.
    when (sectionData) {
      is PrimarySectionData -> {
        if (sectionData.items.isNotEmpty()) {
          renderSection(model, api, sectionData)
        }
      }
      is SecondarySectionData -> {
        if (sectionData.items.isNotEmpty()) {
          ServerSectionList.composeSection(model, api, sectionData)
        }
      }
      is TertiarySectionData -> {
        if (sectionData.items.isNotEmpty()) {
          renderListSection(model, api, sectionData)
        }
      }
      is SingleItemSectionData -> {
        renderSingleItemSection(model, api, sectionData)
      }
      is EmptySectionData -> {
        renderEntitySection(model, api, sectionData)
      }
    }
  }

  companion object {
    /**
     * Every single-item entry added by addToList uses this same contentType, so Compose may reuse
     * compositions across these section kinds.
     */
    val sectionContentType: String = ""
  }

  override fun addToList(
    model: ServerSectionRenderer,
    api: UiEventListener,
    sectionData: ServerElementSectionData,
    scope: LazyListScope,
    modifier: Modifier.Companion,
  ): RenderResult {
    return when (sectionData) {
      is SecondarySectionData -> ServerSectionList.buildItems(model, api, sectionData, scope)
      is TertiarySectionData -> scope.buildSectionItems(model, api, sectionData)
      is PrimarySectionData -> {
        // The item is added even for a primary section with no items; when composed, render then
        // draws nothing for it.
        val provider = SectionItemContent(this@SectionDispatcher, model, api, sectionData)
        scope.item(contentType = sectionContentType) {
          provider.renderItem(this)
        }
        StringDecoder
      }
      is EmptySectionData,
      is SingleItemSectionData,
      -> {
        // The provider holds this dispatcher, so composing the item re-enters render with the same
        // model, listener and section.
        val provider = SectionItemContent(this@SectionDispatcher, model, api, sectionData)
        scope.item(contentType = sectionContentType) {
          provider.renderItem(this)
        }
        StringDecoder
      }
    }
  }
}
