/*
 * Profile data shared by the platform and the screens. The var members can be written after the
 * profile is built: ucid, the gamer id and token, the handle and its configuration, and the game
 * languages. The val members can only be read.
 */
package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * A profile of the signed-in account, as the platform and the screens read it.
 */
interface UserProfile {
    val profileGuid: String

    /** The player's id in the games' services. */
    var ucid: String

    val profileName: String

    var gamerProfileId: String?

    var gamerAccessToken: String?

    val isPrimaryProfile: Boolean

    val isProfilePinLocked: Boolean

    val isKidsProfile: Boolean

    val primaryLanguage: String?

    val avatarUrl: String?

    var fullHandle: String?

    var handleConfiguration: HandleConfiguration?

    var gamePreferredLanguage: String?

    var gameDefaultLanguage: String?
}
