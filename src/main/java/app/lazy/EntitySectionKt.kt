/*
 * Draws an empty section by running inside LazyComposables and passing the model, listener,
 * section data and defaultContent to ServerElementSections.DispatchSection.
 */
package app.lazy

import androidx.compose.runtime.Composable
import app.ui.discovery.ServerElementSections
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import sytatec.ContentScope

@Composable
fun renderEntitySection(
  model: ContentScope,
  api: UiEventListener,
  sectionData: ServerElementSectionData.EmptySectionData,
) {
  LazyComposables.run {
    ServerElementSections.DispatchSection(model, api, sectionData, defaultContent)
  }
}
