package com.netflix.games.performance.telemetry

/**
 * Marks the completion of one step of the player's first time user experience.
 */
class FirstTimeUserExperienceStepComplete(
        val stepNumber: Double,
        val stepName: String,
        val stepDesc: String = ""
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
