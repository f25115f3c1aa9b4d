/*
 * Posts the callback onto the handler's thread, passing the user's guid, or null when there is no
 * user.
 */
package app.graphql.status

import android.os.Handler
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.servicemgr.interface_.user.User

/**
 * Hands the outcome of a sign-in to the caller's callback on the thread of the given handler.
 */
object LoginResultHandler {
    @JvmStatic
    fun postResult(handler: Handler, status: Status, user: User?, callback: UserAgentCallback?) {
        // Without a callback nothing is posted, and the status is simply dropped.
        if (callback == null) return
        handler.post { callback.onLoginComplete(status, user?.userGuid) }
    }
}
