/*
 * Renders a secondary section as a lazy-list item by handing it, with the content scope and
 * listener, to ServerElementSections.DispatchSection together with the shared default content.
 */
package app.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.discovery.ServerElementSections
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.SecondarySectionData
import sytatec.ContentScope

class SectionHeaderItem(
    private val state: ContentScope,
    private val context: UiEventListener,
    private val section: SecondarySectionData
) {
    /**
     * ServerSectionList.buildItems places this item first, above the entity rows of the same
     * section.
     */
    @Composable
    fun renderHeader(scope: LazyItemScope) {
        ServerElementSections.DispatchSection(
            state, context, section, LazyComposables.defaultContent
        )
    }

    companion object {
        private lateinit var scopeName: String

        init {
            initStrings(false)
        }

        fun initStrings(flag: Boolean) {
            if (flag) {
                initStrings(false)
            }
            scopeName = LazyComposables.decodeLazyString("")
        }
    }
}
