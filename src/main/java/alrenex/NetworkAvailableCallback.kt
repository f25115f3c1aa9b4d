/*
 * Starts a background slot sync for the current profile when a network becomes available, at most
 * once per minimum interval. The shared NetworkSyncState supplies the context, store, sink and
 * interval, and it holds the time of the last sync that this callback updates.
 */
package alrenex

import android.net.ConnectivityManager
import android.net.Network
import android.os.SystemClock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkAvailableCallback(
    private val state: NetworkSyncState,
    private val userAgent: UserAgent
) : ConnectivityManager.NetworkCallback() {

    companion object {
        private val TAG = SlotFetchTask.decryptString("")

        private val MSG_INTERVAL_SEPARATOR = SlotFetchTask.decryptString("")

        private val MSG_THROTTLE = SlotFetchTask.decryptString("")
    }

    /**
     * Fires when network becomes available, starts background coroutine for sync.
     */
    override fun onAvailable(network: Network) {
        // If the config check says to skip, nothing is launched and the last sync time stays
        // unchanged.
        if (!ConfigHolder.DEFAULT.shouldSkipSync(state.context)) {
            val elapsed = SystemClock.elapsedRealtime()
            val timeSinceLast = elapsed - state.lastSyncAt
            val profileGuid = userAgent.getCurrentProfileGuid()
            // A sync runs only when a profile is signed in and strictly more than the interval has
            // passed; for example, with the last sync at 1000, now at 5000 and an interval of
            // 3000, 4000 > 3000 so it runs.
            if (profileGuid != null && timeSinceLast > state.minIntervalMillis) {
                CoroutineScope(Dispatchers.IO).launch {
                    Log.debug(TAG, MSG_THROTTLE + timeSinceLast + MSG_INTERVAL_SEPARATOR + state.minIntervalMillis + ")")
                    val context = state.context
                    val store = state.store
                    val sink = state.sink
                    ZenvaDexSync2(profileGuid, userAgent, context, store, sink).syncAllSlots()
                }
                // This is set as soon as the coroutine is launched rather than after it completes,
                // so the next sync is gated even while this one is still running.
                state.lastSyncAt = elapsed
            }
        }
    }
}
