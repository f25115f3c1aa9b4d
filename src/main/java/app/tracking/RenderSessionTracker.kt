/*
 * Keeps at most one open render session; end logs the reason and closes that session with the
 * client logger.
 */
package app.tracking

import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.action.RenderNavigationLevel
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/**
 * Holds a screen's open render session and ends it with the reason it ended.
 */
class RenderSessionTracker {
    var session: RenderNavigationLevel? = null

    fun end(reason: RenderCompletionReason) {
        val current = session ?: return
        // Cleared before logging, so a second end, or an end with no session, returns early
        // without logging.
        session = null
        Log.debug(logTag, SessionTracker.decodeString("") + reason)
        Logger.INSTANCE.endSession(current.id)
    }

    companion object {
        val logTag: String
            get() = TrackingLog.tagSource.logTag
    }
}
