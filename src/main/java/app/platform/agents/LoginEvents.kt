/*
 * Bridges the user agent's status events to a login-state callback, turning both sign-in and
 * sign-out into one change notice.
 */
package app.platform.agents

import app.logout.LoginStateCallback
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

/** Tells its subscribers when the player signs in or out, as the user agent reports it. */
class LoginEvents(private val registry: AgentRegistry) {
    fun subscribe(callback: LoginStateCallback) {
        // With no user agent in the registry the callback is never subscribed and so never hears a
        // change.
        val userAgent = registry.findAgent(UserAgent::class.java) ?: return
        userAgent.addListener(object : UserStatusListener {
            override fun onLogin() = callback.onLoginStateChanged()

            override fun onLogout(logoutReason: UserAgent.LogoutReason) = callback.onLoginStateChanged()

            override fun onProfileChange(success: Boolean) {}

            override fun onCurrentProfileReadyToUse() {}
        })
    }
}
