package com.netflix.mediaclient.service.user

/** Why a profile is made the current one, which decides whether it is unlocked with it. */
enum class ProfileSwitchMode {
    /** The player picked it (and entered its PIN, if it has one). */
    NORMAL,

    /** Restored without the player: unlocked only if it has no PIN. */
    PIN_PROTECTED,

    /** Picked again after the profile list was refreshed. */
    REFRESH,
}
