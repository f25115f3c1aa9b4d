/*
 * Renders a tertiary section as a lazy-list item through the component renderer obtained from
 * ComponentFactory, with a plain Modifier and no listener or content scope.
 */
package app.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.TertiarySectionData
import lordevex.ComponentFactory
import lordevex.ComponentRenderer

class SectionEntryItem(
    private val section: TertiarySectionData
) {
    /**
     * The cast throws ClassCastException if ComponentFactory.get() returns something other than a
     * ComponentRenderer.
     */
    @Composable
    fun renderItem(scope: LazyItemScope) {
        (ComponentFactory.get() as ComponentRenderer).render(section, Modifier)
    }

    companion object {
        private lateinit var scopeName: String

        init {
            initStrings(false);
        }

        fun initStrings(flag: Boolean) {
            if (flag) {
                initStrings(false)
            }
            scopeName = LazyComposables.decodeLazyString("")
        }
    }
}
