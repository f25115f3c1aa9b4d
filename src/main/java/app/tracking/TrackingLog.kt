/*
 * Provides one tag holder, created once with the object, for the package's log calls.
 */
package app.tracking

/**
 * The log tag the trackers of this package write under.
 */
object TrackingLog {
    @JvmField
    val tagSource: LogTagSource = LogTagSource()

    class LogTagSource {
        val logTag: String = SessionTracker.decodeString("")
    }
}
