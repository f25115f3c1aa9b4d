package com.netflix.games.performance.telemetry

/** Telemetry for engine plugins: raw client-logging events. */
interface TelemetryExtendedApi {
    /** Sends an event of the client-logging type [clTypeName] with its data as JSON. */
    fun sendCLEvent(clTypeName: String, eventDataJson: String)
}
