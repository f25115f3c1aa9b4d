/*
 * Defines an in-game event for a finished checkpoint, carrying its number, name, type and a
 * description that defaults to empty. Its event name comes from a companion field that is set
 * through FirstTimeUserExperienceStart.decodeString on first initialization.
 */
package com.netflix.games.performance.telemetry

/**
 * Marks the completion of a progress checkpoint in the game.
 */
class ProgressCheckpointComplete(
        val checkpointNumber: Double,
        val checkpointName: String,
        val checkpointType: String,
        val checkpointDesc: String = ""
) : InGameEvent(eventName) {

    companion object {
        private lateinit var eventName: String

        @JvmStatic
        @JvmName("initStrings")
        fun initStrings(recursionGuard: Boolean) {
            if (recursionGuard) {
                initStrings(false)
            }
            eventName = FirstTimeUserExperienceStart.decodeString("")
        }

        init {
            initStrings(false)
        }
    }
}
