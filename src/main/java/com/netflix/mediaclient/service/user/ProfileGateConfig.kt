/*
 * Two volatile flags, both false by default, that other threads may set; the should methods only
 * read them.
 */
package com.netflix.mediaclient.service.user

/**
 * Whether the profile gate or the profile menu is shown once the player's profile is ready.
 */
class ProfileGateConfig(
    @Volatile var showProfileGate: Boolean = false,
    @Volatile var showProfileMenu: Boolean = false,
) {
    fun shouldShowProfileGate(): Boolean = showProfileGate

    fun shouldShowProfileMenu(): Boolean = showProfileMenu
}
