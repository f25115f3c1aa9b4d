/*
 * Reacts to registry visibility callbacks: hiding clears the owner's resetOnStart flag and resets
 * every tracker, while showing pauses the owner's trackers.
 */
package app.background

import app.network.ActivityRegistry
import app.network.TaskListener

class LifecycleListener(private val owner: ActivityPerformanceTracker) : TaskListener {
    override fun onHidden(provider: ActivityRegistry) {
        ActivityPerformanceTracker.Companion
        owner.resetOnStart = false

        for (m in owner.trackers.entries) {
            m.value.reset()
        }
    }

    override fun onShown(provider: ActivityRegistry) {
        ActivityPerformanceTracker.Companion
        owner.pauseTrackers()
    }
}
