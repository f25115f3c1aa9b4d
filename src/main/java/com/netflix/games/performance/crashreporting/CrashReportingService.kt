/*
 * Gathers the members of CrashReportingApi and CrashReportingExtendedApi in one contract, with the
 * config exposed as a property instead of a getter.
 */
package com.netflix.games.performance.crashreporting

/** The crash reporter that [CrashReportingClientImpl] hands its calls to. */
interface CrashReportingService {
    val crashReporterConfig: CrashReporterConfig

    val symbolicationId: String

    fun leaveBreadcrumb(message: String)

    fun addAttribute(key: String, value: String)

    fun logHandledException(throwable: Throwable)

    fun registerConfigChangeListener(listener: ConfigChangeListener)

    fun forceCrash()
}
