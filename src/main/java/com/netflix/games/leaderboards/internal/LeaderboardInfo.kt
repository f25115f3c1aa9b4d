package com.netflix.games.leaderboards.internal

/** A leaderboard's name and its number of entries, with the two times of its current period as the server gives them. */
data class LeaderboardInfo(
    val leaderboardName: String?,
    val count: Int,
    val lastMintedAt: String? = null,
    val lastUpdatedAt: String? = null,
)
