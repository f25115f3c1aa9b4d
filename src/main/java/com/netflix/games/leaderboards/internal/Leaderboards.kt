package com.netflix.games.leaderboards.internal

import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption

/**
 * Leaderboards API interface. Implementations provide the logic behind
 * fetching Leaderboard [LeaderboardEntry]s.
 */
internal interface Leaderboards {
    /**
     * Fetch a batch of leaderboard entries from the top of the leaderboard.
     *
     * @param leaderboardName [String] Name of the leaderboard.
     * @param maxEntries [Int] The maximum number of entries to fetch.
     * @param leaderboardOption [LeaderboardOption] containing related options and query parameters.
     * @param callback [LeaderboardEntriesCallback] lambda to receive the result.
     */
    fun getTopEntries(
        leaderboardName: String,
        maxEntries: Int,
        leaderboardOption: LeaderboardOption,
        callback: LeaderboardEntriesCallback
    )

    /**
     * Fetch a batch of leaderboard entries around the current user.
     *
     * @param leaderboardName [String] Name of the leaderboard.
     * @param maxEntries [Int] The maximum number of entries to fetch.
     * @param leaderboardOption [LeaderboardOption] containing related options and query parameters.
     * @param callback [LeaderboardEntriesCallback] lambda to receive the result.
     */
    fun getEntriesAroundCurrentPlayer(
        leaderboardName: String,
        maxEntries: Int,
        leaderboardOption: LeaderboardOption,
        callback: LeaderboardEntriesCallback
    )

    /**
     * Fetch an additional batch of leaderboard entries.
     *
     * @param leaderboardName [String] Name of the leaderboard.
     * @param cursor [String] Cursor marking the position to continue from.
     * @param maxEntries [Int] The maximum number of entries to fetch.
     * @param direction [FetchDirection] Direction to fetch in from the cursor.
     * @param leaderboardOption [LeaderboardOption] containing related options and query parameters.
     * @param callback [LeaderboardEntriesCallback] lambda to receive the result.
     */
    fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: FetchDirection,
        leaderboardOption: LeaderboardOption,
        callback: LeaderboardEntriesCallback
    )

    /**
     * Fetch the current user's leaderboard entry.
     *
     * @param leaderboardName [String] Name of the leaderboard.
     * @param leaderboardOption [LeaderboardOption] containing related options and query parameters.
     * @param entryCallback [LeaderboardEntryCallback] lambda to receive the result.
     */
    fun getCurrentPlayerEntry(
        leaderboardName: String,
        leaderboardOption: LeaderboardOption,
        entryCallback: LeaderboardEntryCallback
    )

    /**
     * Fetch the leaderboard info for a specified leaderboard.
     *
     * @param leaderboardName [String] Name of the leaderboard.
     * @param leaderboardOption [LeaderboardOption] containing related options and query parameters.
     * @param callback [LeaderboardInfoCallback] lambda to receive the result.
     */
    fun getLeaderboardInfo(
        leaderboardName: String,
        leaderboardOption: LeaderboardOption,
        callback: LeaderboardInfoCallback
    )

    abstract class CallbackResult(
        @JvmField val status: LeaderboardStatus
    )

    /**
     * Receives the [LeaderboardEntriesResult] of a request.
     */
    fun interface LeaderboardEntriesCallback {
        fun onResult(leaderboardEntriesResult: LeaderboardEntriesResult)
    }

    /**
     * Define the data structure for multi entries request.
     */
    class LeaderboardEntriesResult(
        @JvmField val page: LeaderboardPage?,
        status: LeaderboardStatus
    ) : CallbackResult(status)

    /**
     * Receives the [LeaderboardEntryResult] of a request.
     */
    fun interface LeaderboardEntryCallback {
        fun onResult(leaderboardEntryResult: LeaderboardEntryResult)
    }

    /**
     * Defines the data structure for a single leaderboard entry request.
     */
    class LeaderboardEntryResult(
        @JvmField val leaderboardEntry: LeaderboardEntry?,
        status: LeaderboardStatus
    ) : CallbackResult(status)

    /**
     * Receives the [LeaderboardInfoResult] of a request.
     */
    fun interface LeaderboardInfoCallback {
        fun onResult(leaderboardInfoResult: LeaderboardInfoResult)
    }

    /**
     * Defines the data structure for fetching leaderboard info request.
     */
    class LeaderboardInfoResult(
        @JvmField val info: LeaderboardInfo?,
        status: LeaderboardStatus
    ) : CallbackResult(status)
}
