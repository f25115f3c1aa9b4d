/*
 * Completes a logout once the server logout request returns. It clears the user agent's
 * pending-logout flag, logs whether the request succeeded, and then always performs the local
 * logout with the stored reason. Last, it reports completion to the optional callback.
 */
package app.graphql.status

import logoutrequest.LogoutRequest
import app.network.StatusConstants
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.service.user.UserAgentImpl

/**
 * Implementation of callback for logout request completion
 */
class LogoutRequestCallbackImpl(
    private val userAgent: UserAgentImpl,
    private val logoutReason: UserAgent.LogoutReason,
    private val callback: UserAgentCallback?
) : LogoutRequest.Callback {

    override fun onLogoutRequestDone(message: String?, res: Status) {
        // Cleared first, on success and failure alike, so a later logout request is not treated as
        // still pending.
        userAgent.logoutRequested.set(false)

        if (res.isSucceeded) {
            Log.debug(logTag, successMessage)
        } else {
            Log.warn(logTag, failureMessage)
        }

        userAgent.performLogout(logoutReason)

        // The callback always receives the same fixed status, not res; a null callback is skipped.
        callback?.onLogoutComplete(
            StatusConstants.statusT1, null
        )
    }

    private companion object {
        /** Message when the logout request succeeds */
        val successMessage: String = UserAgentImpl.decodeString("")

        /** Message when the logout request fails */
        val failureMessage: String = UserAgentImpl.decodeString("")

        /** Log tag for this callback */
        val logTag: String = UserAgentImpl.decodeString("")
    }
}
