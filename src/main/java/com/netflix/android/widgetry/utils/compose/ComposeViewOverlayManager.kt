package com.netflix.android.widgetry.utils.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.netflix.mediaclient.Log
import app.logging.BaseLauncher
import app.task.CallbackPair
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

/** Lookup table used by [decodeString], filled on first use. */
@JvmField
var keyTable: CharArray? = null

/** Decodes an encoded string literal by XOR with [keyTable]. */
fun decodeString(s: String): String {
    if (keyTable == null) {
        val newTable = CharArray(32767)
        keyTable = newTable
        var value = 3
        for (index in 0 until 32767) {
            value = (value + (value xor index) + 14) % 63
            newTable[index] = value.toChar()
        }
    }
    val table = keyTable!!
    val decoded = CharArray(s.length)
    val chars = s.toCharArray()
    for (i in 0 until s.length) {
        decoded[i] = (decoded[i].code + (chars[i].code xor table[i].code)).toChar()
    }
    return String(decoded)
}

/**
 * Manages a queue of [ComposeView]s to be displayed, allowing only one to show at a time.
 */
class ComposeViewOverlayManager(activity: FragmentActivity) {
    companion object : BaseLauncher(decodeString(""))

    @JvmField
    val activity: ComponentActivity = activity

    @JvmField
    val overlayView = AtomicReference<ComposeView?>()

    @JvmField
    val disposeAction = AtomicReference<() -> Unit>()

    @JvmField
    val queue = ArrayList<CallbackPair>()

    /**
     * Request showing a ComposeView. If none is currently visible, it will be added immediately.
     * If one is already visible, an urgent request replaces its content, otherwise the request
     * is added to the queue.
     * The onThrottleDismiss lambda is called when an urgent request replaces this content.
     */
    fun show(isUrgent: Boolean, onThrottleDismiss: () -> Unit, content: @Composable () -> Unit) {
        overlayView.getAndUpdate { composeView: ComposeView? ->
                var overlay = composeView
                if (overlay == null) {
                    val strategy = ViewCompositionStrategy.DisposeOnLifecycleDestroyed(activity)
                    val parent = activity.findViewById<ViewGroup>(android.R.id.content)
                    overlay = parent?.let {
                        val view: ComposeView = ComposeView(this.activity)
                        it.addView(view)
                        view.setViewCompositionStrategy(strategy)
                        view.setViewTreeLifecycleOwner(this.activity)
                        view.setViewTreeSavedStateRegistryOwner(this.activity)
                        view
                    }
                    if (overlay == null) {
                        Log.error(logTag, decodeString(""))
                    } else {
                        overlay.setContent { content() }
                        disposeAction.set(onThrottleDismiss)
                    }
                } else if (isUrgent) {
                    disposeAction.get().invoke()
                    overlay.disposeComposition()
                    overlay.setContent { content() }
                    disposeAction.set(onThrottleDismiss)
                } else {
                    queue.add(CallbackPair(content, onThrottleDismiss))
                }
                overlay
            }
    }

    /** Removes the overlay view from the activity's content. */
    fun removeOverlay() {
        overlayView.getAndUpdate { composeView: ComposeView? ->
                composeView?.let {
                    val parent = activity.findViewById<ViewGroup>(android.R.id.content)
                    parent?.removeView(composeView)
                }
                null
            }
    }

    /** Shows the next queued request, or removes the overlay when the queue is empty. */
    fun showNext() {
        val nextToShow: CallbackPair? = queue.removeFirstOrNull()
        if (nextToShow != null) {
            overlayView.getAndUpdate { composeView: ComposeView? ->
                    composeView?.let {
                        composeView.disposeComposition()
                        val action = nextToShow.action
                        composeView.setContent { action() }
                        disposeAction.set(nextToShow.supplier)
                    }
                    composeView
                }
        } else {
            removeOverlay()
        }
    }
}
