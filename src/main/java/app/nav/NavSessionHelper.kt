/*
 * Ends or records navigation view sessions kept by a SessionTracker; both entry points cast the
 * passed tracker to that type, so any other type throws ClassCastException. endSessionLast works
 * under the tracker's lock: it finds the activity's view stack, may log the view, and removes the
 * matching view event. If that event still holds a session id, it also ends the activity's render
 * session and the logger session. endSession hands off to trackView. The log texts are decoded
 * once by initStrings when the object initializes, using xorDecode and its cached key table.
 */
package app.nav

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import app.tracking.SessionTracker
import app.tracking.ViewEvent
import java.util.LinkedList

object NavSessionHelper {
    private var unsupportedOverloadMessage: String = ""
    private var unsupportedFlagOverloadMessage: String = ""
    private var sessionEndedSuffix: String = ""
    private var sessionEndedPrefix: String = ""
    private var activityArgMessage: String = ""
    var decodeTable: CharArray? = null
    private var fallbackLogMessage: String = ""
    private var activityNotFoundMessage: String = ""
    private var viewNotFoundMessage: String = ""
    private var viewArgMessage: String = ""

    init {
        initStrings(isLazyInit = false)
    }

    @JvmOverloads
    @JvmStatic
    fun endSessionLast(
        tracker: AchievementDao,
        activity: NetflixActivity,
        view: AppView,
        trackingInfo: TrackingInfo? = null,
        endRender: Boolean = true
    ) {
        val sessionTracker = tracker as SessionTracker
        synchronized(sessionTracker) {
            // A missing activity index means the tracker does not know this activity, so only a
            // warning is logged.
            val index = sessionTracker.activityIndices[activity] as Int?
            if (index != null) {
                // With at most one stack overall, the view is logged only when the activity's
                // stack holds more than one event; with more stacks, the view is always logged.
                if (sessionTracker.viewStacks.size() <= 1) {
                    val stack = sessionTracker.viewStacks.get(index) as LinkedList<*>?
                    if (stack != null && stack.size > 1) {
                        sessionTracker.logView(view, null, trackingInfo)
                    }
                } else {
                    sessionTracker.logView(view, null, trackingInfo)
                }
                // With endRender set the stack is searched from its newest entry.
                val stack = sessionTracker.viewStacks.get(index) as LinkedList<ViewEvent>?
                val event = if (endRender) {
                    stack?.asReversed()?.firstOrNull { it.view === view }
                } else {
                    stack?.firstOrNull { it.view === view }
                }
                // Views are matched by identity (===), not by equals; with no match, a warning
                // names the view.
                if (event != null) {
                    (sessionTracker.viewStacks.get(index) as LinkedList<ViewEvent>?)?.remove(event)
                    // -1 marks an event whose session has already ended; resetting it to -1 after
                    // ending keeps a repeat call from ending the same session again.
                    if (event.sessionId != -1L) {
                        activity.endRenderNavigationLevelSession(RenderCompletionReason.NAVIGATED_AWAY)
                        val sessionId = event.sessionId
                        val logger = Logger.INSTANCE
                        // When the logger is disabled, the render session still ends and the id is
                        // still cleared, but no logger session is closed.
                        if (!logger.isDisabled) {
                            Log.debug(SessionTracker.log.logTag, sessionEndedPrefix + sessionId + sessionEndedSuffix)
                            logger.endSession(sessionId)
                        }
                        event.sessionId = -1L
                    }
                } else {
                    Log.warn(SessionTracker.log.logTag, viewNotFoundMessage + view)
                }
            } else {
                Log.warn(SessionTracker.log.logTag, activityNotFoundMessage + activity)
            }
        }
    }

    /**
     * Delegates entirely to SessionTracker.trackView; no session is ended here.
     */
    @JvmOverloads
    @JvmStatic
    fun endSession(tracker: AchievementDao, activity: NetflixActivity, view: AppView?, trackingInfo: TrackingInfo? = null) {
        (tracker as SessionTracker).trackView(activity, view, trackingInfo)
    }

    // XORs every character with a lazily built key table.
    fun xorDecode(input: String): String {
        // Uses the same scheme as the other decoders but adds 114 per step, so its table differs;
        // entries still stay in 0..62.
        var table = decodeTable
        if (table == null) {
            table = CharArray(32767)
            decodeTable = table
            var key = 3
            var i = 0
            while (i < 32767) {
                key = (key + (key xor i) + 114) % 63
                table[i] = key.toChar()
                i++
            }
        }
        val decoded = CharArray(input.length)
        val encoded = input.toCharArray()
        var i = 0
        while (i < input.length) {
            decoded[i] = (encoded[i].code xor table[i].code).toChar()
            i++
        }
        return String(decoded)
    }

    /**
     * With true, the false path runs first, so every message is assigned twice.
     */
    fun initStrings(isLazyInit: Boolean) {
        if (isLazyInit) {
            initStrings(isLazyInit = false)
        }
        unsupportedFlagOverloadMessage = xorDecode("")
        unsupportedOverloadMessage = xorDecode("")
        sessionEndedSuffix = xorDecode("")
        sessionEndedPrefix = xorDecode("")
        activityArgMessage = xorDecode("")
        viewNotFoundMessage = xorDecode("")
        activityNotFoundMessage = xorDecode("")
        fallbackLogMessage = xorDecode("")
        viewArgMessage = xorDecode("")
    }
}
