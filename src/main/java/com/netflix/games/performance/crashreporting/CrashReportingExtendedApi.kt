/*
 * Kept apart from CrashReportingApi; CrashReportingService offers both of these members under the
 * same names.
 */
package com.netflix.games.performance.crashreporting

/** Crash reporting for engine plugins: native symbols and a forced crash. */
interface CrashReportingExtendedApi {
    /** Id of the build's symbols, for native crash reports. */
    val symbolicationId: String

    fun forceCrash()
}
