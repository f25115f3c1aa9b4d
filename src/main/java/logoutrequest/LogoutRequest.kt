/*
 * Reports the outcome of a sign-out through an optional callback, synchronously on the caller's
 * thread.
 */
package logoutrequest

import app.network.StatusConstants
import com.netflix.mediaclient.android.app.Status
import graphqlrepo.GraphQLRepositoryImpl

/**
 * Tells the service that the player signed out, then [callback] how it went. The project declares no
 * sign-out operation for [repository], so the request ends at once and the sign-out on the device goes on.
 */
class LogoutRequest(private val repository: GraphQLRepositoryImpl, private val callback: Callback?) {

    interface Callback {
        fun onLogoutRequestDone(message: String?, res: Status)
    }

    fun send() {
        // With no callback nothing happens; otherwise it always gets a null message and the OK
        // status.
        callback?.onLogoutRequestDone(null, StatusConstants.OK)
    }
}
