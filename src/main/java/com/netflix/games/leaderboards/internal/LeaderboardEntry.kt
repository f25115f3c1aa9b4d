/*
 * A read-only view that keeps position and rank as separate Ints, alongside the score and the
 * player's Profile.
 */
package com.netflix.games.leaderboards.internal

import com.netflix.games.player.profiles.Profile

/** An entry of a leaderboard as the fetchers read it. */
interface LeaderboardEntry {
    val position: Int
    val rank: Int
    val score: Long
    val player: Profile
}
