/*
 * Holds what a network callback shares across its calls: the context, store and sink it syncs
 * with, when it last synced and the shortest gap between syncs. register attaches one callback for
 * networks that have internet.
 */
package alrenex

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.alrenex.ZenvaDexSink
import com.netflix.mediaclient.service.user.UserAgent
import zenvadex.ZenvaDexStore

/**
 * What the cloud-save network callback syncs with: the slot [store] and [sink] of [context], and when
 * it last started a sync ([lastSyncAt], elapsed-realtime millis), at most once per [minIntervalMillis].
 */
class NetworkSyncState(
    @JvmField val context: Context,
    @JvmField val store: ZenvaDexStore,
    @JvmField val sink: ZenvaDexSink,
    @JvmField val minIntervalMillis: Long = MIN_INTERVAL_MILLIS,
) {
    /**
     * Starts at 0 and holds that until a sync is recorded.
     */
    @JvmField
    var lastSyncAt: Long = 0

    /** Has the player's unsynced slots uploaded each time a network with internet becomes available. */
    fun register(userAgent: UserAgent) {
        // The request asks only for the internet capability. Each call to register adds one more
        // callback, and ConnectivityManager needs the ACCESS_NETWORK_STATE permission for it.
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        (context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager)
            .registerNetworkCallback(request, NetworkAvailableCallback(this, userAgent))
    }

    companion object {
        /**
         * 60,000 ms, one minute.
         */
        const val MIN_INTERVAL_MILLIS: Long = 60_000
    }
}
