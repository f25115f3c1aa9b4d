/*
 * Hears how the user agent's sign-in, sign-out and profile-switch requests ended. Every method has
 * an empty default body, so an implementer overrides only the outcomes it needs.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

/**
 * Hears how a sign-in, sign-out or profile switch asked of the user agent ended.
 */
interface UserAgentCallback {
    /**
     * name defaults to null, so a caller may pass just the status and the user id.
     */
    fun onLoginComplete(status: Status, userId: String?, name: String? = null) {}

    /** Sign-in went through and the player is to pick a profile. */
    fun onShowProfileSelection() {}

    fun onLogoutComplete(status: Status, message: String?) {}

    fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {}
}
