/*
 * Checks the leaderboard fetchers and mapper against RecordingRepository answers built from
 * generated model classes. The entries fetcher picks the after or before query by direction and
 * maps the returned page into entries and cursors. The entry fetcher maps the player's own entry.
 * LeaderboardMapper turns unknown type names and exceptions into statuses. The helpers build one
 * entry and one page with the nesting the generated fragments expect, so each test states only the
 * values it checks. The repository answers at once, with no network.
 */
package app.leaderboard

import app.graphql.model.ComplexFragmentData
import app.graphql.model.FullHandle
import app.graphql.model.ItemFlags
import app.graphql.model.ItemListData
import app.graphql.model.ItemWrapper
import app.graphql.model.LeaderboardNode
import app.graphql.model.NodeHolder5
import app.graphql.model.PagedData
import app.graphql.model.PublicUserHolder
import app.graphql.model.TypenameHandle
import app.graphql.model2.AfterQueryVariables
import app.graphql.model2.BeforeQueryVariables
import app.graphql.model2.ConditionalData
import app.graphql.model2.ConditionalFragment
import app.graphql.model2.ConditionalFragment2
import app.graphql.model2.ConditionalRef
import app.graphql.model2.EntriesPageData
import app.graphql.model2.EntryNodeData
import app.graphql.model2.NgpLeaderboardQueryData
import app.graphql.model2.OptionalRef
import app.leaderboard.query.LeaderboardEntriesFetcher2
import app.leaderboard.query.LeaderboardEntryFetcher
import app.leaderboard.query.LeaderboardMapper
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.leaderboards.internal.LeaderboardPage
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.player.profiles.Profile
import com.netflix.games.progression.leaderboards.FetchDirection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// LeaderboardsImpl checks each board id with StringUtils, whose blanked charset name stops it, so these
// tests start at the fetchers it hands the requests to. The schema's type names are blanked (they decode
// to ""), so the answers below name every type "".
@RunWith(RobolectricTestRunner::class)
class LeaderboardFetchersTest {
    /**
     * Takes position, rank, score, then the player's id and handle, wrapped in the holders the
     * fragment nests them in.
     */
    private fun entry(position: Int, rank: Int, score: Long, id: String, handle: String) =
        ComplexFragmentData(position, rank, score, PublicUserHolder("", ItemWrapper(id, TypenameHandle("", FullHandle(handle)))))

    /**
     * The cursors go into the page flags, with both flags after them set to true; each entry is
     * wrapped in a node holder.
     */
    private fun page(start: String?, end: String?, vararg entries: ComplexFragmentData) =
        ItemListData(PagedData("", ItemFlags(start, end, true, true)), entries.map { NodeHolder5(LeaderboardNode("", it)) })

    @Test
    fun morePagesAskForTheSideOfTheCursorAndHandBackItsEntriesAndCursors() = runBlocking {
        // One answer serves both directions, since mapping the page does not depend on which query
        // asked.
        val answer = OptionalRef(EntriesPageData("", ConditionalFragment("", EntryNodeData("", page("s-1", "e-2", entry(1, 7, 1200L, "p9", "ace"))))))
        val repository = RecordingRepository { answer }
        val player = userAgent("p1", repository)

        val after = LeaderboardEntriesFetcher2("weekly", "c-9", 5, FetchDirection.AFTER, player).fetchEntries()
        LeaderboardEntriesFetcher2("weekly", "c-3", 4, FetchDirection.BEFORE, player).fetchEntries()

        // The variables compare by value. AFTER gives AfterQueryVariables of board, count and
        // cursor, and BEFORE gives BeforeQueryVariables; they are listed in call order.
        assertEquals(listOf(AfterQueryVariables("weekly", 5, "c-9"), BeforeQueryVariables("weekly", 4, "c-3")), repository.asked)
        assertEquals(LeaderboardStatus.OK, after.status)
        val got = after.page!!
        // The page's cursors come from its flags as passed to page: s-1 and e-2.
        assertEquals("s-1" to "e-2", got.startCursor to got.endCursor)
        val first = got.leaderboardEntries!!.single()
        // entry(1, 7, 1200, p9, ace) comes back as position 1, rank 7, score 1200 and
        // Profile("p9", "ace").
        assertEquals(listOf(1, 7, 1200L, Profile("p9", "ace")), listOf(first.position, first.rank, first.score, first.player))
    }

    @Test
    fun thePlayersEntryIsReadFromTheEntryQuery() = runBlocking {
        // The entry query nests the same entry fragment under three conditional wrappers.
        val answer = NgpLeaderboardQueryData(ConditionalData("", ConditionalFragment2("", ConditionalRef("", entry(3, 2, 40L, "p1", "me")))))

        val result = LeaderboardEntryFetcher(userAgent("p1", RecordingRepository { answer }), "weekly").fetchEntry()

        val got = result.leaderboardEntry!!
        assertEquals(listOf(3, 2, 40L, Profile("p1", "me")), listOf(got.position, got.rank, got.score, got.player))
    }

    @Test
    fun unknownAnswersAndFailuresMapToStatuses() {
        // A board type name the mapper does not expect gives ERROR_UNKNOWN with no entries.
        val unknownBoard = LeaderboardMapper.fetchPlayerCentric("SomethingElse", "", page(null, null))
        assertEquals(LeaderboardStatus.ERROR_UNKNOWN, unknownBoard.status)
        assertNull(unknownBoard.entries)
        // The expected type name with an empty page gives an empty entry list and null cursors,
        // not null entries.
        assertEquals(LeaderboardPage(emptyList(), null, null), LeaderboardMapper.fetchPlayerCentric("", "", page(null, null)).entries)

        // A network exception maps to ERROR_NETWORK; the other exception here maps to
        // ERROR_INTERNAL.
        assertEquals(LeaderboardStatus.ERROR_NETWORK, LeaderboardMapper.mapException(ApolloNetworkException("down")))
        assertEquals(LeaderboardStatus.ERROR_INTERNAL, LeaderboardMapper.mapException(IllegalStateException("bad")))
    }
}
