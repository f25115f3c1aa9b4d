/*
 * Eight states for the access check. GRANTED, HOME_MENU and PROFILE_MENU all let the player play,
 * and they differ only in whether a menu opens first and on which page it opens.
 */
package app.logout

/**
 * Where a player stands after an access check; [PlayerAccessManager] picks the screen to show from it.
 */
enum class AccessState {
    /** The platform has not started, or its start failed. */
    NOT_READY,

    /** The first gate asks for a second pass through the profile gate. */
    RECHECK_REQUIRED,

    /** The player may play. */
    GRANTED,

    LOGIN_REQUIRED,
    RELOGIN_REQUIRED,

    /** A profile has to be picked (or unlocked) first. */
    PROFILE_GATE,

    /** The player may play; the menu opens on its home page before play. */
    HOME_MENU,

    /** The player may play; the menu opens on its profile gate before play. */
    PROFILE_MENU,
}
