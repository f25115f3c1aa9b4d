package com.netflix.mediaclient.ui

/**
 * Key generator for activity sessions.
 */
internal object NetflixActivitySessionKeyGenerator {
    fun generate(prefix: String) = "$prefix${System.currentTimeMillis()}"
}
