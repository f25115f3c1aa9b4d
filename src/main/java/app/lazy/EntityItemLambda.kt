package app.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import components.EntityRenderer
import sytatec.ContentScope
import kotlinx.coroutines.CoroutineScope
import model.EntityData
import h.DragHelper
import h.VisibilityModifiers

internal class EntityItemLambda(
    private val list: List<ServerElementEntityData>,
    private val renderer: ContentScope,
    private val uiHandler: UiEventListener,
    private val dragHelper: DragHelper,
    private val scope: CoroutineScope,
) {
    @Composable
    internal fun LazyItemScope.renderEntity(index: Int) {
        val data = list[index]
        val modifier = VisibilityModifiers.trackVisibility(
            Modifier,
            key = "${(data.getEntity() as EntityData).id}$index",
            dragHelper = dragHelper,
            onVisibilityChange = EntityClickHandler(scope, uiHandler, data)::onEvent
        )
        (renderer as EntityRenderer).render(uiHandler, data, modifier)
    }
}
