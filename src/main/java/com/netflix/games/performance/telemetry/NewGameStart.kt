package com.netflix.games.performance.telemetry

/**
 * This event is used to indicate that a player has started a new game
 */
class NewGameStart : InGameEvent(eventName) {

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
