/*
 * CURRENT is the only constant, so every request reads the running version; decrypt is a
 * @JvmStatic identity function.
 */
package com.netflix.games.progression.leaderboards

/** Which version of a leaderboard a request reads. */
enum class LeaderboardOption {
    /** The version that is running now. */
    CURRENT;

    companion object {
        /** The strings of this package are kept blanked: hands [text] back as it is. */
        @JvmStatic
        fun decrypt(text: String): String = text
    }
}
