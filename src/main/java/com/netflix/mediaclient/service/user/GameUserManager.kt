/*
 * Adds callback-based wrappers over UserAgent for the screens. login, logout and selectProfile
 * forward to the user agent's own methods, and refreshProfiles adapts its account callback to a
 * SimpleCallback.
 */
package com.netflix.mediaclient.service.user

import app.profile.ProfileList
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * The user agent as the sign-in, profile and menu screens use it: their callbacks hear sign-in, sign-out,
 * profile switch, profile refresh and the sign-in screen's configuration.
 */
interface GameUserManager : UserAgent {

    /** Hears whichever outcomes it overrides; the rest are ignored. */
    open class SimpleCallback : UserAgentCallback {
        open fun onLoginConfigResponse(status: Status, data: NgpLoginConfigurationQuery.Data?) {}

        open fun onRefreshProfilesComplete(status: Status) {}
    }

    /** A [SimpleCallback] under the name the menu screens use. */
    open class UserCallback : SimpleCallback()

    /** [callback] hears the sign-ins and sign-outs from now on, and the sign-in screen's configuration once fetched. */
    fun registerCallback(callback: SimpleCallback)

    fun removeCallback(callback: SimpleCallback)

    /**
     * Forwards to loginUser with the same callback, which it receives as a UserAgentCallback.
     */
    fun login(credentials: LoginParams, callback: SimpleCallback) = loginUser(credentials, callback)

    fun logout(callback: SimpleCallback) = logoutUser(callback)

    /**
     * Only the status is passed on; the refreshed account data is dropped.
     */
    fun refreshProfiles(callback: SimpleCallback) =
        refreshProfiles(object : RefreshAccountWorkflow.RefreshAccountCallback {
            override fun onAccountDataRefreshDone(accountData: ProfileList?, status: Status) {
                callback.onRefreshProfilesComplete(status)
            }
        })

    /** Makes [profileGuid] the current profile; the user agent's switch takes no PIN, so [pin] is not checked here. */
    fun selectProfile(profileGuid: String?, pin: String, callback: SimpleCallback) =
        selectProfile(profileGuid, null, callback as UserAgentCallback)
}
