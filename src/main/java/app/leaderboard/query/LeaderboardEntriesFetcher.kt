/*
 * Builds an entries query for one leaderboard and page size and runs it through the user agent's
 * GraphQL repository. The nested leaderboard fields go to LeaderboardMapper.fetchPlayerCentric,
 * and the mapped page's entries and status are repackaged as a LeaderboardEntriesResult.
 */
package app.leaderboard.query

import app.graphql.model2.EntriesQuery
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent

internal class LeaderboardEntriesFetcher(
    val leaderboardId: String,
    val pageSize: Int,
    val userAgent: UserAgent,
) {
    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        val query = EntriesQuery(
            leaderboardId = leaderboardId,
            pageSize = pageSize,
        )
        val response = userAgent.graphQLRepository.query(query)
        // All three arguments are read with safe calls, so a missing leaderboard, ref or value
        // passes null instead of throwing here, and the mapper decides the resulting status.
        val page = LeaderboardMapper.fetchPlayerCentric(
            typename = response.dataAssertNoErrors.leaderboard?.__typename,
            playerCentricTypeName = response.dataAssertNoErrors.leaderboard?.ref?.value?.__typename,
            leaderboardEntries = response.dataAssertNoErrors.leaderboard?.ref?.value?.list,
        )
        return Leaderboards.LeaderboardEntriesResult(page.entries, page.status)
    }
}
