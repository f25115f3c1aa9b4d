/*
 * As a fun interface, it lets registerConfigChangeListener accept a Kotlin lambda.
 */
package com.netflix.games.performance.crashreporting

/** Told when the [CrashReporterConfig] changes. */
fun interface ConfigChangeListener {
    fun onConfigChanged(config: CrashReporterConfig)
}
