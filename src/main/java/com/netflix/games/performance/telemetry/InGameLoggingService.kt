/*
 * Matches TelemetryApi.logEvent and TelemetryExtendedApi.sendCLEvent, with one method for each.
 */
package com.netflix.games.performance.telemetry

/** Turns the game's events into client-logging events. */
interface InGameLoggingService {
    fun logInGameEvent(event: InGameEvent)

    fun sendCLEvent(clTypeName: String, eventDataJson: String)
}
