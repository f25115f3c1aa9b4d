/*
 * Builds a PlayerAccessInfo from the agent's current profile, but only when a profile exists and
 * the user state is REGISTERED; otherwise it returns null. The companion's getAccessInfo forwards
 * to the private resolver. The log strings are decoded once at class initialization, before any
 * logging in resolveAccessInfo can use them.
 */
package app.logout

import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

class PlayerAccessHelper private constructor() {
    private fun resolveAccessInfo(agent: UserAgent): PlayerAccessInfo? {
        val profile = agent.currentProfile
        Log.debug(tag, prefix + profile + separator + agent.userState)
        // The result carries only the profile's ucid, so account owners and every other state get
        // null even when a profile is present.
        return if (profile != null && agent.userState == UserAgent.UserState.REGISTERED) {
            PlayerAccessInfo(profile.ucid).also { Log.debugFormat(tag, format, it) }
        } else null
    }

    companion object {
        private lateinit var separator: String
        private lateinit var tag: String
        private lateinit var prefix: String
        private lateinit var format: String
        init { initStrings(false) }

        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            separator = LogoutTask.decodeString("")
            tag = LogoutTask.decodeString("")
            prefix = LogoutTask.decodeString("")
            format = LogoutTask.decodeString("")
        }

        fun getAccessInfo(helper: PlayerAccessHelper, agent: UserAgent): PlayerAccessInfo? {
            return helper.resolveAccessInfo(agent)
        }
    }
}
