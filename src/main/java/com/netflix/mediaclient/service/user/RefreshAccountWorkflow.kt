/*
 * Fills the user agent's session with profiles decoded from the preferences, either when forced or
 * when the session has none yet. It then reports those profiles to the caller as a ProfileList,
 * together with the saved token.
 */
package com.netflix.mediaclient.service.user

import app.network.StatusConstants
import app.profile.ProfileList
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * Reloads the account's profiles into the user agent's session from where they are kept, and tells the
 * caller which profiles the account has.
 */
class RefreshAccountWorkflow(private val userAgent: UserAgentImpl) {

    interface RefreshAccountCallback {
        fun onAccountDataRefreshDone(accountData: ProfileList?, status: Status)
    }

    /** Reloads the profiles; with [force], even when the session already holds them. */
    fun refresh(callback: RefreshAccountCallback?, force: Boolean) {
        val session = userAgent.userSession
        // Without force, profiles already held by the session are reported as they are.
        if (force || session.profiles == null) {
            val raw = PreferenceUtils.getStringPref(session.appContext, StringDecoder.decodeString(""), null)
            // Text that fails to decode leaves the session's profiles unchanged, so a forced
            // refresh never clears them.
            ProfileListCodec.decode(raw)?.let { session.profiles = it }
        }
        val profiles = session.profiles
        // With no profiles the account data is null. A missing token becomes "". The callback
        // always hears OK.
        val accountData = if (profiles == null) null else ProfileList(profiles, session.userDataStore.token ?: "")
        callback?.onAccountDataRefreshDone(accountData, StatusConstants.OK)
    }
}
