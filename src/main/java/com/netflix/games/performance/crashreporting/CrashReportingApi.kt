/*
 * Holds the game-facing calls; CrashReportingService declares the same five operations, with the
 * config as a property, alongside symbolicationId and forceCrash.
 */
package com.netflix.games.performance.crashreporting

/** Crash reporting: breadcrumbs, attributes and handled exceptions that go with crash reports. */
interface CrashReportingApi {
    fun leaveBreadcrumb(message: String)

    fun addAttribute(key: String, value: String)

    fun logHandledException(throwable: Throwable)

    fun getCrashReporterConfig(): CrashReporterConfig

    /** [listener] is told each time the [CrashReporterConfig] changes. */
    fun registerConfigChangeListener(listener: ConfigChangeListener)
}
