package app.graphql.status

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserStatusNotifier

/**
 * Callback for login workflow completion
 */
class LoginWorkflowCallback(
    private val userAgent: UserAgentImpl,
    private val callback: UserAgentCallback?
) : FragmentAAdapter {

    override fun onPasswordLoginComplete(status: Status) {
        Log.debug(logTag, "$logPrefix$status")

        LoginResultHandler.postResult(userAgent.mainHandler, status, userAgent.userSession.currentUser, callback)

        if (status.isSucceeded && userAgent.userSession.currentUser != null) {
            // A user is logged in: hand the status listeners over
            UserStatusNotifier.notifyLogin(
                userAgent.mainHandler,
                userAgent.listeners
            )
        }
    }

    private companion object {
        /** Log message prefix */
        val logPrefix: String = UserAgentImpl.decodeString("")

        /** Log tag for this callback */
        val logTag: String = UserAgentImpl.decodeString("")
    }
}
