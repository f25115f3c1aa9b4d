/*
 * Keeps one flag telling whether an SDK screen is up. It registers with the tracker at
 * construction, and the shown and hidden callbacks set and clear the flag.
 */
package achievements2

import android.content.Context
import app.network.ActivityTracker
import app.ui2.UiVisibilityListener

/**
 * Achievement notifications over the game, for one game-play session. They go on the activity the
 * [activityTracker] last saw resumed, and wait while an SDK screen is up: the tracker tells this
 * listener when the SDK's UI is shown and hidden.
 */
class FieldAdapterK(
    private val context: Context,
    private val activityTracker: ActivityTracker,
    private val gamePlaySessionId: String?,
) : UiVisibilityListener {
    /**
     * Volatile, so a value set on the tracker's thread is seen by readers on other threads.
     */
    @Volatile
    private var sdkUiShown = false

    init {
        activityTracker.addUiListener(this)
    }

    override fun onUiShown() {
        sdkUiShown = true
    }

    override fun onNetflixUiHidden() {
        sdkUiShown = false
    }
}
