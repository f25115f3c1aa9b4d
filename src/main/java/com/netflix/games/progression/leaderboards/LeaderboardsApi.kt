/*
 * Every call is asynchronous, names a board and a LeaderboardOption, and replies through Callback.
 * The three page calls return a LeaderboardPage whose start and end cursors can be passed, with a
 * FetchDirection, to getMoreLeaderboardEntries to extend the view either way.
 * getPlayerLeaderboardEntry and getLeaderboardInfo return a single entry or the board's info.
 */
package com.netflix.games.progression.leaderboards

import com.netflix.games.Callback

/** Leaderboards: pages of entries, the player's own entry, and a board's info. */
interface LeaderboardsApi {
    /** The first [maxEntries] entries from the top of [leaderboardName]. */
    fun getTopLeaderboardEntries(
        leaderboardName: String,
        maxEntries: Int,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardPage>,
    )

    /** Up to [maxEntries] entries around the current player's entry. */
    fun getPlayerCentricLeaderboardEntries(
        leaderboardName: String,
        maxEntries: Int,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardPage>,
    )

    /** Up to [maxEntries] entries before or after [cursor], a cursor of a [LeaderboardPage]. */
    fun getMoreLeaderboardEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: FetchDirection,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardPage>,
    )

    /**
     * Returns just the player's own entry, unlike getPlayerCentricLeaderboardEntries, which adds
     * the entries around it.
     */
    fun getPlayerLeaderboardEntry(
        leaderboardName: String,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardEntry>,
    )

    fun getLeaderboardInfo(
        leaderboardName: String,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardInfo>,
    )
}
