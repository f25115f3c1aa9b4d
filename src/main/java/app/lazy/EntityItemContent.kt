/*
 * Renders one entity as a lazy-list item through the shared component renderer, followed by a
 * fixed 16 dp horizontal gap.
 */
package app.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import lordevex.ComponentFactory
import lordevex.ComponentRenderer
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp

internal class EntityItemContent(
    private val data: ServerElementEntityData,
) {
    /**
     * Throws ClassCastException if ComponentFactory.get() returns anything other than a
     * ComponentRenderer.
     */
    @Composable
    internal fun LazyItemScope.renderItem() {
        (ComponentFactory.get() as ComponentRenderer).render(data, Modifier)
        Spacer(Modifier.width(16.dp))
    }
}
