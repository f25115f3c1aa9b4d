/*
 * Declares the platform calls the menu makes. Most answer through a callback, while the auto-login
 * token is awaited from a coroutine.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import autologin.AutoLoginToken
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** What the menu reads from the platform: versions, ESN, profiles, sign-out and auto-login tokens. */
interface MenuRepository {
    fun clear()

    suspend fun createAutoLoginToken(): AutoLoginToken

    fun getEsn(onResponse: (esn: String) -> Unit)

    fun getGameAppBuildVersion(context: Context): String

    fun getGameAppVersion(context: Context): String

    fun getNgpUserVersion(): String

    /**
     * The last argument is the current profile, which may be null and comes apart from the list.
     */
    fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit)

    fun logout(onResponse: (Status, String?) -> Unit)

    fun refreshProfiles(onResponse: (Status) -> Unit)

    /**
     * Answers with a nullable status and profile, unlike the other callbacks.
     */
    fun selectProfile(
        profileGuid: String?,
        pin: String,
        onResponse: (status: Status?, profile: UserProfile?) -> Unit
    )
}
