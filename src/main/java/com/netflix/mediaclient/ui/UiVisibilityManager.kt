package com.netflix.mediaclient.ui

import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.Log

/**
 * Maintains flag whether the Netflix UI is visible or not, based on a counter
 * of live activities, and notifies registered listeners about changes.
 */
internal object UiVisibilityManager {
    private var visible: Boolean = false
    private var activityCount: Int = 0

    private val listeners = mutableSetOf<UiVisibilityListener>()

    fun registerUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.add(listener)
    }

    fun removeUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.remove(listener)
    }

    fun incrementActivityCounter() {
        if (activityCount == 0 && !visible) {
            Log.debug(VisibilityCounterViewModel.decryptString(""), VisibilityCounterViewModel.decryptString(""))
            visible = true
            listeners.forEach { listener ->
                listener.onNetflixUiVisibilityChange(true)
            }
        }
        activityCount += 1
        Log.debug(
            VisibilityCounterViewModel.decryptString(""),
            VisibilityCounterViewModel.decryptString("") + activityCount
        )
    }

    fun decrementActivityCounter() {
        activityCount -= 1
        Log.debug(
            VisibilityCounterViewModel.decryptString(""),
            VisibilityCounterViewModel.decryptString("") + activityCount
        )
        if (activityCount == 0) {
            // Notify hidden after 500 ms, if the counter is still zero then.
            Handler(Looper.getMainLooper()).postDelayed({
                notifyHidden()
            }, 500)
        }
    }

    private fun notifyHidden() {
        // Verify that nobody has showed the UI again in the last 500 ms.
        if (activityCount == 0) {
            if (visible) {
                Log.debug(VisibilityCounterViewModel.decryptString(""), VisibilityCounterViewModel.decryptString(""))
                visible = false
                listeners.forEach { listener ->
                    listener.onNetflixUiVisibilityChange(false)
                }
            }
        }
    }

    fun interface UiVisibilityListener {
        fun onNetflixUiVisibilityChange(visible: Boolean)
    }
}
