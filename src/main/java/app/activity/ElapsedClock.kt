/*
 * One object answers through itself, by instance or getInstance alike. now and mark give
 * elapsedRealtime milliseconds, which keep counting in deep sleep, while elapsedNanos gives
 * System.nanoTime, which is useful only as a difference between two readings.
 */
package app.activity

import android.os.SystemClock

/**
 * The clock that start times and retry windows are measured on: time since boot, which
 * doesn't jump when the wall clock is set.
 */
object ElapsedClock {
    @JvmField
    val instance: ElapsedClock = this

    @JvmStatic
    fun getInstance(): ElapsedClock = instance

    /** Milliseconds since boot (the base that retry policies subtract from). */
    @JvmStatic
    fun now(): Long = SystemClock.elapsedRealtime()

    /** Nanoseconds on the monotonic clock that frame-rate windows are compared with. */
    fun elapsedNanos(): Long = System.nanoTime()

    /** Marks the moment a request is made; returns it. */
    fun mark(): Long = now()
}
