/*
 * Process-wide record of how the session started and of the last sign-out, kept in volatile fields
 * so any thread reads the latest values.
 */
package agents

/**
 * Remembers how the player's session started and why it last ended, for the reports that read them.
 */
object LoginStateTracker {
    /** How the user agent found the session at start (signed out, stored credentials, profile to restore). */
    @JvmStatic
    @Volatile
    var startupState: String? = null

    /** Why the player was last signed out, or null. */
    @JvmStatic
    @Volatile
    var lastLogoutReason: String? = null
        /**
         * Only recordLogout writes the reason and the time, and it always writes both.
         */
        private set

    /** When the player was last signed out (ms since the epoch), or 0. */
    @JvmStatic
    @Volatile
    var lastLogoutTimeMs: Long = 0L
        private set

    @JvmStatic
    fun recordLogout(reason: String?) {
        lastLogoutReason = reason
        // Wall-clock time, so it follows changes to the device clock.
        lastLogoutTimeMs = System.currentTimeMillis()
    }
}
