package com.netflix.games.leaderboards.internal

/** A leaderboard's name and its number of entries. */
data class LeaderboardInfo(
    val leaderboardName: String?,
    val count: Int,
)
