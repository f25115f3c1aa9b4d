/*
 * Each onEvent call launches a coroutine in the given scope that reports the bound entity to the
 * listener as an IMPRESSION UiEvent.
 */
package app.lazy

import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EntityClickHandler(
    private val scope: CoroutineScope,
    private val uiHandler: UiEventListener,
    private val data: ServerElementEntityData,
) {
    /**
     * The event string is not read; every call sends the same IMPRESSION event for data.
     */
    fun onEvent(event: String) {
        scope.launch {
            EntityClickCoroutine.run(uiHandler, data)
        }
    }

    private object EntityClickCoroutine {
        suspend fun run(uiHandler: UiEventListener, data: ServerElementEntityData) {
            uiHandler.onEvent(UiEvent(data, UiEvent.Type.IMPRESSION))
        }
    }
}
