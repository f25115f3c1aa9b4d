/*
 * Requests the page of one leaderboard's entries that starts at a given rank, through the user
 * agent's GraphQL repository. The nested leaderboard fields are mapped by
 * LeaderboardMapper.fetchPlayerCentric, and that page's entries and status become a
 * LeaderboardEntriesResult.
 */
package app.leaderboard.query

import app.graphql.model2.EntriesPageQuery
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent

internal class LeaderboardEntriesPageFetcher(
    val leaderboardId: String,
    val startRank: Int,
    val userAgent: UserAgent,
) {
    suspend fun fetchEntriesPage(): Leaderboards.LeaderboardEntriesResult {
        val query = EntriesPageQuery(
            leaderboardId = leaderboardId,
            startRank = startRank,
        )
        val response = userAgent.graphQLRepository.query(query)
        // Reads the response the same way as the page-size fetcher, and safe calls turn any absent
        // level into null for the mapper to judge.
        val page = LeaderboardMapper.fetchPlayerCentric(
            typename = response.dataAssertNoErrors.leaderboard?.__typename,
            playerCentricTypeName = response.dataAssertNoErrors.leaderboard?.ref?.value?.__typename,
            leaderboardEntries = response.dataAssertNoErrors.leaderboard?.ref?.value?.list,
        )
        return Leaderboards.LeaderboardEntriesResult(page.entries, page.status)
    }
}
