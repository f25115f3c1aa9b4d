package com.netflix.games.performance.telemetry

/**
 * Base class of the events logged from within the game client.
 */
abstract class InGameEvent(
        /**
         * The name of this log event
         */
        @Transient val name: String
)
