/*
 * Draws a single-item section by running inside LazyComposables and passing the model, listener,
 * section data and defaultContent to ServerElementSections.DispatchSection.
 */
package app.lazy

import androidx.compose.runtime.Composable
import app.ui.discovery.ServerElementSections
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import sytatec.ContentScope

@Composable
fun renderSingleItemSection(
  model: ContentScope,
  api: UiEventListener,
  sectionData: ServerElementSectionData.SingleItemSectionData,
) {
  LazyComposables.run {
    ServerElementSections.DispatchSection(model, api, sectionData, defaultContent)
  }
}
