/*
 * Listener for account events. UserStatusNotifier calls onLogin and onLogout on the thread of the
 * Handler it is given.
 */
package com.netflix.mediaclient.service.user

/**
 * Hears the account's changes: sign-in, sign-out, profile switch, profile ready.
 */
interface UserStatusListener {
    fun onLogin()

    fun onLogout(logoutReason: UserAgent.LogoutReason)

    fun onProfileChange(success: Boolean)

    fun onCurrentProfileReadyToUse()
}
