/*
 * Implementations get a start call and a matching stop call, both without arguments or result.
 */
package app.activity

/** Something that tracks the game while its activities run: started with the SDK, stopped when it ends. */
interface ActivityLifecycleListener {
    fun startTracking()

    fun stopTracking()
}
