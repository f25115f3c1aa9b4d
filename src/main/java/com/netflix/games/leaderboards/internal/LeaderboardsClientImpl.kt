/*
 * Adapts the internal callback-based Leaderboards service to the public LeaderboardsApi. Each
 * public method passes its arguments unchanged to the matching Leaderboards method. Inside that
 * call's callback, it converts the internal result into a NetflixResult with one of three private
 * toNetflixResult extensions. The caller's callback is invoked from within the Leaderboards
 * callback, so it runs on whatever thread that implementation uses to deliver results. No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.netflix.games.leaderboards.internal

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardEntry
import com.netflix.games.progression.leaderboards.LeaderboardInfo
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.leaderboards.LeaderboardPage
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Implementation of [LeaderboardsApi] that delegates to
 * [Leaderboards] to fetch leaderboard entries or info.
 *
 * @param leaderboards [Leaderboards]
 * @param logger [Logger]
 * @param tag [String]
 * @param coroutineContext [CoroutineContext] to launch behaviors in, default [Dispatchers.IO]
 */
internal class LeaderboardsClientImpl(
    private val leaderboards: Leaderboards,
    override val logger: Logger,
    override val tag: String = TAG,
    override val coroutineContext: CoroutineContext = Dispatchers.IO
) : LeaderboardsApi, CoroutineScope, LoggingContext {

    override fun getTopLeaderboardEntries(
        leaderboardName: String,
        maxEntries: Int,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardPage>
    ) {
        // The lambda is the LeaderboardEntriesCallback, converted via SAM conversion. The
        // conversion happens before the caller's callback sees anything.
        leaderboards.getTopEntries(
            leaderboardName,
            maxEntries,
            leaderboardOption
        ) { entries ->
            callback.onResult(entries.toNetflixResult())
        }
    }

    override fun getPlayerCentricLeaderboardEntries(
        leaderboardName: String,
        maxEntries: Int,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardPage>
    ) {
        // The player-centric public call maps onto getEntriesAroundCurrentPlayer. The maxEntries
        // and leaderboardOption values are forwarded as given.
        leaderboards.getEntriesAroundCurrentPlayer(
            leaderboardName,
            maxEntries,
            leaderboardOption,
        ) { entries ->
            callback.onResult(entries.toNetflixResult())
        }
    }

    override fun getMoreLeaderboardEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: FetchDirection,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardPage>
    ) {
        // The cursor and direction go through untouched. They are usually the startCursor or
        // endCursor taken from an earlier LeaderboardPage built below.
        leaderboards.getMoreEntries(
            leaderboardName,
            cursor,
            maxEntries,
            direction,
            leaderboardOption
        ) { entries ->
            callback.onResult(entries.toNetflixResult())
        }
    }

    override fun getPlayerLeaderboardEntry(
        leaderboardName: String,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardEntry>
    ) {
        // Single-entry requests use LeaderboardEntryCallback, so the result goes through the entry
        // converter rather than the page converter.
        leaderboards.getCurrentPlayerEntry(
            leaderboardName,
            leaderboardOption
        ) { entry ->
            callback.onResult(entry.toNetflixResult())
        }
    }

    override fun getLeaderboardInfo(
        leaderboardName: String,
        leaderboardOption: LeaderboardOption,
        callback: Callback<LeaderboardInfo>
    ) {
        leaderboards.getLeaderboardInfo(leaderboardName, leaderboardOption) { info ->
            callback.onResult(info.toNetflixResult())
        }
    }

    private fun Leaderboards.LeaderboardEntriesResult.toNetflixResult(): NetflixResult<LeaderboardPage> {
        // Success needs both an OK status and a non-null page. If the status is OK but the page is
        // null, the result falls to the error branch carrying OK's own value.
        return if (status == LeaderboardStatus.OK && page != null) {
            NetflixResult.withData(
                LeaderboardPage(
                    page.leaderboardEntries!!.map {
                        // Position, rank and score copy straight across, and the internal player
                        // field becomes profile. For example, an internal entry with position 3
                        // and rank 2 yields a public entry with position 3 and rank 2.
                        LeaderboardEntry(
                            position = it.position,
                            rank = it.rank,
                            score = it.score,
                            profile = it.player
                        )
                    },
                    startCursor = page.startCursor,
                    endCursor = page.endCursor
                )
            )
        } else {
            // The error carries only the status's value. Any partial page data is dropped.
            NetflixResult.withError(status.value)
        }
    }

    private fun Leaderboards.LeaderboardEntryResult.toNetflixResult(): NetflixResult<LeaderboardEntry> {
        // The same success rule applies here: an OK status alone is not enough without a non-null
        // leaderboardEntry.
        return if (status == LeaderboardStatus.OK && leaderboardEntry != null) {
            NetflixResult.withData(
                LeaderboardEntry(
                    position = leaderboardEntry.position,
                    rank = leaderboardEntry.rank,
                    score = leaderboardEntry.score,
                    profile = leaderboardEntry.player
                )
            )
        } else {
            NetflixResult.withError(status.value)
        }
    }

    private fun Leaderboards.LeaderboardInfoResult.toNetflixResult(): NetflixResult<LeaderboardInfo> {
        return if (status == LeaderboardStatus.OK && info != null) {
            NetflixResult.withData(
                LeaderboardInfo(
                    name = info.leaderboardName!!,
                    entryCount = info.count
                )
            )
        } else {
            // Every non-OK status, and an OK status with null info, ends here as an error holding
            // status.value.
            NetflixResult.withError(status.value)
        }
    }

    companion object {
        const val TAG = ""
    }
}
