package app.user2

/** What made [UserSyncAgent] look at its cached settings again. */
enum class ConfigUpdateEvent {
    /** The agent starts: the whole cached settings are read. */
    Startup,

    /** The player signed in or changed profile: the account-dependent settings are read again. */
    Update,

    /** Nothing to reload. */
    Ignored,
}
