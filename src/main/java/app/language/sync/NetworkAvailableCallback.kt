/*
 * On each network-available event, launches ProfileSyncCoroutine in the client's languageCache
 * scope, so the callback returns without waiting for it.
 */
package app.language.sync

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.launch

class NetworkAvailableCallback(private val client: PlayerIdentityManager) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        val identityManager = client.languageCache
        identityManager.launch { ProfileSyncCoroutine(identityManager)() }
    }
}
