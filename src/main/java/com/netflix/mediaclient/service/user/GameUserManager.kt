package com.netflix.mediaclient.service.user

import app.network.StatusConstants
import app.profile.ProfileList
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * The user agent as the sign-in, profile-gate and menu screens use it: they find it in the platform's
 * registry under this type and hand it a [SimpleCallback] that hears sign-in, sign-out, the sign-in
 * configuration, profile refreshes and profile switches. Each call goes to the [UserAgent] it is.
 */
interface GameUserManager : UserAgent {

    /** Hears how a call ended, or what a registered callback is told; each step does nothing unless overridden. */
    open class SimpleCallback : UserAgentCallback {
        /** What [registerCallback] added to the agent's listeners for this callback, so that [removeCallback] takes it off. */
        internal var statusListener: UserStatusListener? = null

        open fun onLoginConfigResponse(status: Status, data: NgpLoginConfigurationQuery.Data?) {}

        open fun onRefreshProfilesComplete(status: Status) {}
    }

    /** Tells [callback] of each sign-in and sign-out from now on, and of the sign-in configuration once it is fetched. */
    fun registerCallback(callback: SimpleCallback) {
        val listener = object : UserStatusListener {
            override fun onLogin() = callback.onLoginComplete(StatusConstants.OK, getCurrentProfileGuid(), null)

            override fun onLogout(logoutReason: UserAgent.LogoutReason) =
                callback.onLogoutComplete(StatusConstants.OK, logoutReason.label)

            override fun onProfileChange(success: Boolean) {}

            override fun onCurrentProfileReadyToUse() {}
        }
        callback.statusListener = listener
        addListener(listener)
        getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
            override fun onLoginConfigSuccess(response: NgpLoginConfigurationQuery.Data) =
                callback.onLoginConfigResponse(StatusConstants.OK, response)

            override fun onLoginConfigFail(res: Status) = callback.onLoginConfigResponse(res, null)
        })
    }

    /** Stops telling [callback] of sign-ins and sign-outs. */
    fun removeCallback(callback: SimpleCallback) {
        callback.statusListener?.let { removeListener(it) }
        callback.statusListener = null
    }

    fun login(loginParams: LoginParams, callback: SimpleCallback): Unit = loginUser(loginParams, callback)

    fun logout(callback: SimpleCallback): Unit = logoutUser(callback)

    /** Reloads the account's profiles; [callback] hears how it went. */
    fun refreshProfiles(callback: SimpleCallback): Unit =
        refreshProfiles(object : RefreshAccountWorkflow.RefreshAccountCallback {
            override fun onAccountDataRefreshDone(accountData: ProfileList?, status: Status) =
                callback.onRefreshProfilesComplete(status)
        })

    /**
     * Makes [profileGuid] the current profile; [callback] hears how it went. The user agent's switch takes
     * no PIN, so [pin] is not checked here.
     */
    fun selectProfile(profileGuid: String?, pin: String, callback: SimpleCallback): Unit =
        selectProfile(profileGuid, null, callback as UserAgentCallback)
}
