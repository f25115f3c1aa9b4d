/*
 * Retries stored stats whenever a network becomes available, if a user agent with a current
 * profile exists.
 */
package app.stats

import android.net.ConnectivityManager
import android.net.Network

/** When a network comes up, the current profile's stored stats are sent. */
class NetworkCallback(private val submitter: StatsSubmitter) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        submitter.userAgent?.currentProfileGuid?.let { submitter.scheduleRetry(it) }
    }
}
