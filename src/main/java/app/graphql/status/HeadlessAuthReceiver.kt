/*
 * Listens for login and logout broadcasts and turns each into a user agent call in the background.
 * register subscribes this receiver to both actions, not exported to other apps. onReceive starts
 * a coroutine on the IO dispatcher, waits for the platform to finish starting, and only if that
 * succeeds does it log in with the broadcast's credentials or log the client out. Both paths
 * report to an AuthBroadcastUserAgentCallback, which after a login selects the first non-kids
 * profile.
 */
package app.graphql.status

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.nfgsdk.internal.GameAppContext
import app.platform.agents.PlatformAwaiter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Broadcast receiver for headless authentication
 */
class HeadlessAuthReceiver(
    private val userAgent: UserAgentImpl
) : BroadcastReceiver() {

    /**
     * Returns at once; the platform wait and the login or logout run inside the coroutine launched
     * on the user agent.
     */
    override fun onReceive(context: Context, intent: Intent) {
        userAgent.launch(Dispatchers.IO) {
            val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(GameAppContext.getInstance(context))
            // Suspends until the platform reports its start-up result, whose success decides
            // whether any action runs.
            val platformResult = PlatformAwaiter.awaitPlatform(platform)

            if (platformResult.isSucceeded) {
                val callback = AuthBroadcastUserAgentCallback(userAgent)

                // Any other action matches neither branch and does nothing.
                when (intent.action) {
                    loginAction -> {
                        // Both extras are required: a missing one makes the non-null assertion
                        // throw inside the coroutine, and no login is attempted.
                        val loginId = intent.getStringExtra(extraLoginKey)!!
                        val password = intent.getStringExtra(extraPasswordKey)!!
                        userAgent.loginUser(
                            LoginParams(loginId, password, null, null, false, 0, null, null, 2),
                            callback
                        )
                    }
                    logoutAction -> {
                        // Holds the user agent's monitor for the whole logout call, so it cannot
                        // overlap other code locking the same object.
                        synchronized(userAgent) {
                            userAgent.performClientLogout(
                                UserAgent.LogoutReason.DEBUG,
                                callback
                            )
                        }
                    }
                }
            } else {
                // A failed platform start skips both actions and only logs a warning.
                Log.warn(logTag, authFailedMessage)
            }
        }
    }

    /** Listens, on [context], for the login and logout broadcasts. */
    fun register(context: Context) {
        val filter = IntentFilter()
        filter.addAction(loginAction)
        filter.addAction(logoutAction)
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private companion object {
        /** Intent extra key for login */
        val extraLoginKey: String = UserAgentImpl.decodeString("")

        /** Intent action for login */
        val loginAction: String = UserAgentImpl.decodeString("")

        /** Intent action for logout */
        val logoutAction: String = UserAgentImpl.decodeString("")

        /** Intent extra key for password */
        val extraPasswordKey: String = UserAgentImpl.decodeString("")

        /** Message when the platform status is not successful */
        val authFailedMessage: String = UserAgentImpl.decodeString("")

        /** Log tag for this receiver */
        val logTag: String = UserAgentImpl.decodeString("")
    }
}
