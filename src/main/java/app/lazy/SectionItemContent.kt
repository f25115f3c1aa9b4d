/*
 * Holds a dispatcher together with one section's model, listener and data, so a lazy list item can
 * draw that section later by calling the dispatcher's render with a plain Modifier.
 */
package app.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import sytatec.ContentScope

class SectionItemContent(
  private val dispatcher: SectionDispatcher,
  private val model: ContentScope,
  private val api: UiEventListener,
  private val sectionData: ServerElementSectionData,
) {
  @Composable
  fun renderItem(scope: LazyItemScope) {
    dispatcher.render(model, api, sectionData, Modifier)
  }
}
