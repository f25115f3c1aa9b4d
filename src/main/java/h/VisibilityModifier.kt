/*
 * On each layout pass, checks on a background dispatcher whether the item with this key is on
 * screen and, the first time it is, records the key in the tracker's shared set and emits it; a
 * collector tied to the key relays matching emissions to the callback until disposal.
 */
package h

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

// Composable modifier factory: reports the key once its list item is visible and forwards the event to the callback
internal fun <T : Any> visibilityModifier(
    key: T,
    tracker: LazyVisibilityState,
    onVisibilityChanged: (T) -> Unit
): @Composable Modifier.() -> Modifier = {
    val coroutineScope = rememberCoroutineScope()

    DisposableEffect(key) {
        // The flow keeps no replay, so a key emitted while no collector runs is not delivered
        // later.
        val collectJob = coroutineScope.launch {
            tracker.eventFlow.collect { event ->
                if (event == key) {
                    onVisibilityChanged(key)
                }
            }
        }

        onDispose {
            collectJob.cancel()
        }
    }

    this.onGloballyPositioned { coordinates ->
        coroutineScope.launch {
            // Skips callbacks whose coordinates were detached before the coroutine ran.
            if (!coordinates.isAttached) return@launch
            withContext(Dispatchers.Default) {
                // If already reported, skip computation entirely
                if (synchronized(tracker.reportedKeys) { tracker.reportedKeys.contains(key) }) return@withContext

                val layoutInfo = tracker.listState.layoutInfo
                val visible = layoutInfo.visibleItemsInfo
                // With no tracked keys, the item passes once it appears in visibleItemsInfo.
                val allow = if (tracker.trackedKeys.isEmpty()) {
                    true
                } else tracker.trackedKeys.any { _ ->
                    // A condition holds when at least half of the item lies inside the viewport
                    visible.firstOrNull { it.key == key }?.let { itemInfo ->
                        val viewportStart = layoutInfo.viewportStartOffset
                        val viewportEnd = layoutInfo.viewportEndOffset

                        val overlapTop = (viewportStart - itemInfo.offset).coerceAtLeast(0)
                        val overlapBottom = (itemInfo.offset + itemInfo.size - viewportEnd).coerceAtLeast(0)

                        // Example: offset -30, size 100, viewport 0..500 gives overlapTop 30,
                        // hidden 0.3, visibleFraction 0.7, which passes.
                        val hidden = max(0f, (overlapTop + overlapBottom).toFloat()) / itemInfo.size
                        val visibleFraction = 1f - hidden
                        visibleFraction >= 0.5f
                    } ?: false
                }

                // add returns false if another callback reported the key first, so each key emits
                // at most once per tracker.
                if (allow && visible.any { it.key == key } && synchronized(tracker.reportedKeys) { tracker.reportedKeys.add(key) }) {
                    tracker.events.emit(key)
                }
            }
        }
    }
}
