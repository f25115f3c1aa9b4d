/*
 * Exposes the tracker's navigation, screen and load configurations and its default list, reading
 * each one from ActivityPerformanceTracker on every access.
 */
package app.background

import app.logging.BaseLauncher

private val baseMessage: String = decodeString("")

object TraceStages : BaseLauncher(baseMessage) {
    val first: TraceEntry
        get() = ActivityPerformanceTracker.navConfig

    val second: TraceEntry
        get() = ActivityPerformanceTracker.screenConfig

    val third: TraceEntry
        get() = ActivityPerformanceTracker.loadConfig

    val all: List<TraceEntry>
        get() = ActivityPerformanceTracker.defaultConfigs
}
