/*
 * Three post-play modes, plus SyncState wrapping SyncSettings, whose mode stays null unless one is
 * passed in.
 */
package app.user2

/** What the account's settings allow of play after the session's profile has left play. */
enum class PostPlayMode {
    ALLOWED,
    SHARED_LOGOUT_WARNING,
    OUT_OF_POST_PLAY,
}

/** The settings the sync agent keeps for the session. */
class SyncSettings(private val postPlayMode: PostPlayMode? = null) {
    fun postPlayMode(): PostPlayMode? = postPlayMode
}

/** What the sync agent holds of the session. */
class SyncState(private val settings: SyncSettings = SyncSettings()) {
    fun settings(): SyncSettings = settings
}

/** Maps each post-play mode's ordinal to the branch the access check takes: 1 warns, 2 denies. */
object PostPlayModeMapping {
    @JvmField
    val `$EnumSwitchMapping$1`: IntArray = IntArray(PostPlayMode.values().size).also {
        it[PostPlayMode.SHARED_LOGOUT_WARNING.ordinal] = 1
        it[PostPlayMode.OUT_OF_POST_PLAY.ordinal] = 2
    }
}
