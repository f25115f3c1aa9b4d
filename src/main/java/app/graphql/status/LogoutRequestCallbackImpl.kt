package app.graphql.status

import logout.LogoutRequestCallback
import app.network.StatusConstants
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status

/**
 * Implementation of callback for logout request completion
 */
class LogoutRequestCallbackImpl(
    private val userAgent: UserAgentImpl,
    private val logoutReason: UserAgent.LogoutReason,
    private val callback: UserAgentCallback?
) : LogoutRequestCallback {

    override fun onLogoutRequestDone(message: String?, res: Status) {
        userAgent.logoutRequested.set(false)

        if (res.succeeded()) {
            Log.debug(logTag, successMessage)
        } else {
            Log.warn(logTag, failureMessage)
        }

        userAgent.performLogout(logoutReason)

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
