package com.netflix.games.performance.telemetry

/**
 * This event is used to indicate that the player has completed their first time user experience.
 */
class FirstTimeUserExperienceComplete : InGameEvent(eventName) {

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
