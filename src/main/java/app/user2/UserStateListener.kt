/*
 * Turns user-agent callbacks into ConfigUpdateEvent values and hands each one to the sync agent in
 * a coroutine launched on the agent itself.
 */
package app.user2

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import kotlinx.coroutines.launch

/**
 * Tells [agent] of the account's changes, so that it reloads the settings that depend on the account.
 */
class UserStateListener(private val agent: UserSyncAgent) : UserStatusListener {

    override fun onLogin() = post(ConfigUpdateEvent.Update)

    override fun onLogout(logoutReason: UserAgent.LogoutReason) = post(ConfigUpdateEvent.Update)

    /**
     * A failed profile change posts Ignored, as does a profile becoming ready. Login, logout and a
     * successful change post Update.
     */
    override fun onProfileChange(success: Boolean) =
        post(if (success) ConfigUpdateEvent.Update else ConfigUpdateEvent.Ignored)

    override fun onCurrentProfileReadyToUse() = post(ConfigUpdateEvent.Ignored)

    private fun post(event: ConfigUpdateEvent) {
        agent.launch { agent.onUserEvent(event) }
    }
}
