/*
 * player builds a new Profile from playerId and handle on every read, and a null handle is passed
 * on as null. Position, rank and score come straight from the constructor.
 */
package app.leaderboard.model

import com.netflix.games.leaderboards.internal.LeaderboardEntry
import com.netflix.games.player.profiles.Profile

/** An entry read from the server: its position, rank and score, and the player's id and handle. */
data class RankedEntry(
    override val position: Int,
    override val rank: Int,
    override val score: Long,
    val playerId: String,
    val handle: String?,
) : LeaderboardEntry {
    override val player: Profile
        get() = Profile(playerId, handle)
}
