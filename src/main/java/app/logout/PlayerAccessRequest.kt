/*
 * Requests player access once per call and returns the outcome. It logs a start analytics event
 * tagged with a fresh session id and the current profile guid. Then, holding the manager's
 * refreshMutex, it reads platform status under the nested checkMutex, waits for an activity, and
 * completes the access flow. It finishes by logging the end event with the elapsed time. The locks
 * are always taken refreshMutex first and checkMutex second.
 */
package app.logout

import android.app.Activity
import android.os.SystemClock
import app.activity.ActivityWaiter
import app.session.IntentTracker
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.NetflixUi
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccess
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import java.util.UUID

/** Requests player access, logging the request and how long it took. */
internal class PlayerAccessRequest(
    private val outer: PlayerAccessManager,
    private val fromUi: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope): NetflixResult<PlayerAccessInfo> {
        val sessionId = UUID.randomUUID().toString()
        // elapsedRealtime is monotonic, so wall-clock changes don't skew the duration: a start of
        // 1000 and an end of 3500 give 2500 ms.
        val start     = SystemClock.elapsedRealtime()

        // Event analytics
        if (fromUi)
            // fromUi only chooses which start event is logged; both carry the same sessionId that
            // logUiEnd later receives, so start and end can be paired.
            Logger.INSTANCE.logEvent(NetflixUi(sessionId, outer.userAgent?.currentProfileGuid))
        else
            Logger.INSTANCE.logEvent(RequestPlayerAccess(sessionId, outer.userAgent?.currentProfileGuid))

        /* critical section -----------------------------------------------*/
        outer.refreshMutex.withLock {
            // The state is a snapshot taken right after fetchPlatformStatus while checkMutex is
            // held; the rest of the flow uses this snapshot rather than rereading
            // outer.accessState.
            val state: PlayerAccessState = outer.checkMutex.withLock {
                outer.fetchPlatformStatus()
                outer.accessState
            }

            // A null activity only skips intent tracking; the access flow still completes with the
            // snapshot state.
            val activity: Activity? = outer.activityWaiter.waitForActivity()
            Log.debug(TAG, "$PA_FLOW_AWAIT_STRING${activity?.componentName}")
            activity?.let { IntentTracker.track(it.intent) }

            val msg = outer.completeAccessFlow(state, fromUi)

            val duration = SystemClock.elapsedRealtime() - start
            outer.logUiEnd(state, duration, sessionId, fromUi)
            // Returning inside withLock releases refreshMutex, so the end event is logged before
            // the lock is freed.
            return msg
        }
    }
    companion object {
        private lateinit var PA_FLOW_AWAIT_STRING: String
        private lateinit var TAG: String
        private lateinit var null_string: String
        private lateinit var user_agent_null_check_exception: String
        private lateinit var player_mgr: String

        init {
            initStrings(false)
        }

        /** Decodes the string constants of this class. */
        @JvmStatic
        fun initStrings(forceInit: Boolean){
            if (forceInit)
                initStrings(false)
            PA_FLOW_AWAIT_STRING = StringDecoder.decodeString("")
            TAG = StringDecoder.decodeString("")
            null_string = StringDecoder.decodeString("")
            user_agent_null_check_exception = StringDecoder.decodeString("")
            player_mgr = StringDecoder.decodeString("")
        }
    }
}
