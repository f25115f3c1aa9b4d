/*
 * Renders one entity of a flat list as a lazy-list item, passing it with the listener to the
 * content scope, used as a ServerSectionRenderer, inside a Box carrying the stored modifier.
 */
package app.lazy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import lordevex.ServerSectionRenderer
import sytatec.ContentScope

class EntityItem(
    private val entities: List<ServerElementEntityData>,
    private val modifier: Modifier,
    private val state: ContentScope,
    private val context: UiEventListener
) {
    @Composable
    fun renderEntity(scope: LazyItemScope, index: Int) {
        // The index must fall inside entities; the list read throws otherwise.
        val entity = entities[index]
        // The cast below throws ClassCastException if the content scope is not a
        // ServerSectionRenderer.
        Box(modifier) {
            (state as ServerSectionRenderer).renderElement(
                context,
                entity
            )
        }
    }

    companion object {
        private lateinit var traceKey: String
        private lateinit var scopeName: String

        init {
            initStrings(false)
        }

        fun initStrings(flag: Boolean) {
            if (flag) {
                initStrings(false)
            }
            traceKey = LazyComposables.decodeLazyString("")
            scopeName = LazyComposables.decodeLazyString("")
        }
    }
}
