package com.netflix.games.leaderboards.internal

/** A page of entries with the cursors before and after it. */
data class LeaderboardPage(
    val leaderboardEntries: List<LeaderboardEntry>?,
    val startCursor: String?,
    val endCursor: String?,
)
