/*
 * shouldEnablePlayerAttribution has the same signature as TelemetryStore's, whose value comes with
 * the config.
 */
package com.netflix.games.performance.telemetry

/** Telemetry: the game's own events. */
interface TelemetryApi {
    fun logEvent(inGameEvent: InGameEvent)

    /** Whether the game may turn on player attribution. */
    fun shouldEnablePlayerAttribution(): Boolean
}
