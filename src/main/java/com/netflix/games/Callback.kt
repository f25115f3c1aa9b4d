/*
 * As a fun interface, it lets Kotlin callers pass a lambda as the Callback.
 */
package com.netflix.games

/** Receives the [NetflixResult] of an asynchronous call of the SDK, on the main thread. */
fun interface Callback<T> {
    fun onResult(result: NetflixResult<T>)
}
