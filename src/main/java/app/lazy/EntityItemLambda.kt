/*
 * Renders the entity at a given index of a list and attaches visibility tracking, so that when the
 * tracker reports a change, the entity's impression is sent through an EntityClickHandler.
 */
package app.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import sytatec.ContentScope
import kotlinx.coroutines.CoroutineScope
import h.LazyVisibilityState
import h.trackVisibility

internal class EntityItemLambda(
    private val list: List<ServerElementEntityData>,
    private val renderer: ContentScope,
    private val uiHandler: UiEventListener,
    private val dragHelper: LazyVisibilityState,
    private val scope: CoroutineScope,
) {
    @Composable
    internal fun LazyItemScope.renderEntity(index: Int) {
        val data = list[index]
        // The key joins entityValue and index, e.g. "movie" at index 3 gives "movie3"; a new
        // EntityClickHandler is built on each composition.
        val modifier = Modifier.trackVisibility(
            key = "${data.entityValue}$index",
            tracker = dragHelper,
            onVisibilityChanged = EntityClickHandler(scope, uiHandler, data)::onEvent
        )
        renderer.renderElementWithModifier(uiHandler, data, modifier)
    }
}
