/*
 * Listens to user status events and acts only on a successful profile change. On such a change it
 * logs a message and starts the manager's promptForHandle for the stored user agent on an
 * IO-dispatched coroutine, passing a source argument. The handlers for login, logout and
 * profile-ready events have empty bodies.
 */
package app.handle.status

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ProfileStatusListener (
    private val manager: AutoHandleAgentImpl,
    private val agent: UserAgent
) : UserStatusListener {
    override fun onCurrentProfileReadyToUse() {}
    override fun onLogin() {}
    override fun onLogout(logoutReason: UserAgent.LogoutReason) {}
    override fun onProfileChange(success: Boolean) {
        // A failed profile change logs nothing and starts no work.
        if (success) {

            Log.debug (
                logTag, profileSyncMessage
            )

            // A new scope is made for each event and is not kept, so nothing here can cancel the
            // launched job; onProfileChange returns without waiting for promptForHandle to finish.
            CoroutineScope (
                context = Dispatchers.IO
            ).launch {
                manager.promptForHandle (
                    userAgent = agent, from = syncArgument
                )
            }
        }
    }
    private companion object {

        private lateinit var logTag: String
        private lateinit var profileSyncMessage: String
        private lateinit var syncArgument: String
        private lateinit var illegalStateMessage: String

        init {
            initStrings(false)
        }

        fun initStrings(seedFallback: Boolean) {

            if (seedFallback) {
                initStrings(false)
            }

            logTag = LoggingExceptionHandler.decodeString("")
            profileSyncMessage = LoggingExceptionHandler.decodeString("")
            syncArgument = LoggingExceptionHandler.decodeString("")
            illegalStateMessage = LoggingExceptionHandler.decodeString("")
        }
    }
}
