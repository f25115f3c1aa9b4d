/*
 * Holds one viewed screen with its mutable timestamp, optional tracking info and session id; the
 * companion, when first loaded, sets a SessionTracker seed and fills the shared lookupKey from
 * SessionTracker.
 */
package app.tracking

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo

class ViewEvent(
    val view: AppView,

    var timestamp: Long,

    val trackingInfo: TrackingInfo?
) {
    /** The client-logging session opened for this view; -1 when none is open. */
    var sessionId: Long = -1L

    companion object {
        var lookupKey: String = ""

        /**
         * Runs once, when the companion is first loaded; keySeed is set before initKey, so the
         * decode call happens after the seed is in place.
         */
        init {
            SessionTracker.keySeed = 2669
            initKey(false)
        }

        @JvmStatic
        fun initKey(reset: Boolean) {
            // With reset true, the non-reset path runs first, then lookupKey is assigned again
            // below.
            if (reset) {
                initKey(false)
            }
            lookupKey = SessionTracker.decodeString("")
        }
    }
}
