/*
 * Tests the public leaderboard client against a fake internal Leaderboards that answers every call
 * synchronously with preset results. The fake calls back before returning, so each client call has
 * filled its result variable by the next line. One test checks that pages, entries and board info
 * become public types field by field, and that paging arguments reach the fake unchanged. The
 * other test checks how failed statuses map to error codes.
 */
package com.netflix.games.leaderboards.internal

import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.player.profiles.Profile
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.leaderboards.LeaderboardPage as PublicPage
import com.netflix.games.TestLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LeaderboardsClientImplTest {
    /**
     * A minimal LeaderboardEntry that holds the four values the conversion copies.
     */
    private class Entry(
        override val position: Int,
        override val rank: Int,
        override val score: Long,
        override val player: Profile,
    ) : LeaderboardEntry

    /** Answers every request with what it is set to, and keeps the cursor and direction it was asked for. */
    private class FixedLeaderboards(
        val entries: Leaderboards.LeaderboardEntriesResult,
        val info: Leaderboards.LeaderboardInfoResult,
    ) : Leaderboards {
        /**
         * Only getMoreEntries sets this, so it shows which cursor and direction the client passed
         * on.
         */
        var asked: Pair<String, FetchDirection>? = null

        override fun getTopEntries(leaderboardName: String, maxEntries: Int, leaderboardOption: LeaderboardOption, callback: Leaderboards.LeaderboardEntriesCallback) =
            callback.onResult(entries)

        override fun getEntriesAroundCurrentPlayer(leaderboardName: String, maxEntries: Int, leaderboardOption: LeaderboardOption, callback: Leaderboards.LeaderboardEntriesCallback) =
            callback.onResult(entries)

        override fun getMoreEntries(leaderboardName: String, cursor: String, maxEntries: Int, direction: FetchDirection, leaderboardOption: LeaderboardOption, callback: Leaderboards.LeaderboardEntriesCallback) {
            asked = cursor to direction
            callback.onResult(entries)
        }

        override fun getCurrentPlayerEntry(leaderboardName: String, leaderboardOption: LeaderboardOption, entryCallback: Leaderboards.LeaderboardEntryCallback) =
            entryCallback.onResult(Leaderboards.LeaderboardEntryResult(null, entries.status))

        override fun getLeaderboardInfo(leaderboardName: String, leaderboardOption: LeaderboardOption, callback: Leaderboards.LeaderboardInfoCallback) =
            callback.onResult(info)
    }

    private val silent = TestLogger()

    private val player = Profile("p1", "ace")

    @Test
    fun aPageAndTheBoardInfoReachTheGameAsPublicTypes() {
        val boards = FixedLeaderboards(
            Leaderboards.LeaderboardEntriesResult(
                LeaderboardPage(listOf(Entry(1, 1, 900L, player)), "s", "e"),
                LeaderboardStatus.OK,
            ),
            Leaderboards.LeaderboardInfoResult(LeaderboardInfo("weekly", 12), LeaderboardStatus.OK),
        )
        val client = LeaderboardsClientImpl(boards, silent)
        var page: NetflixResult<PublicPage>? = null
        client.getMoreLeaderboardEntries("weekly", "c9", 10, FetchDirection.BEFORE, LeaderboardOption.CURRENT) { page = it }
        var info: String? = null
        client.getLeaderboardInfo("weekly", LeaderboardOption.CURRENT) { info = "${it.data!!.name}/${it.data!!.entryCount}" }

        val entry = page!!.data!!.leaderboardEntries!!.single()
        assertEquals(listOf(1, 1), listOf(entry.position, entry.rank))
        assertEquals(900L, entry.score)
        // The internal entry's player arrives as the public entry's profile.
        assertEquals(player, entry.profile)
        assertEquals("s" to "e", page!!.data!!.startCursor to page!!.data!!.endCursor)
        assertEquals("c9" to FetchDirection.BEFORE, boards.asked)
        assertEquals("weekly/12", info)
    }

    @Test
    fun aFailedStatusBecomesItsErrorCode() {
        val boards = FixedLeaderboards(
            Leaderboards.LeaderboardEntriesResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD),
            Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_NETWORK),
        )
        val client = LeaderboardsClientImpl(boards, silent)
        val codes = mutableListOf<Int?>()
        client.getTopLeaderboardEntries("gone", 5, LeaderboardOption.CURRENT) { codes += it.error?.code; assertNull(it.data) }
        // The player-entry call shares the entries' status, so it maps to the same code.
        client.getPlayerLeaderboardEntry("gone", LeaderboardOption.CURRENT) { codes += it.error?.code }
        client.getLeaderboardInfo("gone", LeaderboardOption.CURRENT) { codes += it.error?.code }

        val notFound = ErrorCodes.Leaderboards.LEADERBOARD_NOT_FOUND
        // An unknown leaderboard becomes LEADERBOARD_NOT_FOUND for both entry calls, and a network
        // status becomes the common NETWORK code.
        assertEquals(listOf(notFound, notFound, ErrorCodes.Common.NETWORK), codes)
    }
}
