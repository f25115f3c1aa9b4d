/*
 * Renders a secondary section header as a lazy-list item through the ComponentRenderer from
 * ComponentFactory, with a plain Modifier; the cast throws if the factory returns another type.
 */
package app.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import lordevex.ComponentFactory
import lordevex.ComponentRenderer

internal class SectionHeaderContent(
    private val header: ServerElementSectionData.SecondarySectionData,
) {
    @Composable
    internal fun LazyItemScope.renderHeader() {
        (ComponentFactory.get() as ComponentRenderer).render(header, Modifier)
    }
}
