package app.graphql.status

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import java.util.NoSuchElementException

/**
 * User agent callback for handling auth broadcasts
 */
class AuthBroadcastUserAgentCallback(
    private val userAgent: UserAgentImpl
) : UserAgentCallback {

    override fun onLoginComplete(status: Status, userId: String?, name: String?) {
        Log.debug(logTag, loginMessage)

        val profile: UserProfile? = userAgent.allProfiles?.let { profiles ->
            profiles.firstOrNull { it.isKidsProfile.not() }
                ?: throw NoSuchElementException(noProfileMessage)
        }

        userAgent.selectProfile(
            profile?.profileGuid,
            null,
            null
        )
    }

    override fun onLogoutComplete(status: Status, message: String?) {
        Log.debug(logTag, logoutMessage)
    }

    override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
        Log.debug(logTag, profileChangeMessage)
    }

    fun onRefreshProfilesComplete(status: Status) {
        Log.debug(logTag, refreshMessage)
    }

    private companion object {
        /** Log tag for this callback */
        val logTag: String = UserAgentImpl.decodeString("")

        /** Error message when no profile found */
        val noProfileMessage: String = UserAgentImpl.decodeString("")

        /** Log message on logout callback */
        val logoutMessage: String = UserAgentImpl.decodeString("")

        /** Log message on profile change */
        val profileChangeMessage: String = UserAgentImpl.decodeString("")

        /** Log message when refresh completes */
        val refreshMessage: String = UserAgentImpl.decodeString("")

        /** Log message on login callback */
        val loginMessage: String = UserAgentImpl.decodeString("")
    }
}
