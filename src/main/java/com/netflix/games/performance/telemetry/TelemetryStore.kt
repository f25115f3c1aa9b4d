/*
 * Read-only: it exposes one flag and has no setter.
 */
package com.netflix.games.performance.telemetry

/** Settings of telemetry that come with the SDK's config. */
interface TelemetryStore {
    fun shouldEnablePlayerAttribution(): Boolean
}
