/*
 * Fetches one page of leaderboard entries, choosing a query from the fetch direction as
 * fetchEntries does in the other entry fetcher. The before and after queries here return different
 * response shapes, so each method casts the response data to its own type. Each method then feeds
 * its own type-name field and entry list into LeaderboardMapper. The resulting entries and status
 * are wrapped in a Leaderboards result.
 */
package app.leaderboard.query

import app.graphql.model2.ContainerWrapper
import app.graphql.model2.GetPlayerEntriesQuery
import app.graphql.model2.PagedEntriesResponseData
import app.graphql.model2.PlayerPageQuery
import app.leaderboard.model.EntriesResult
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.user.UserAgent

internal class PagedEntriesFetcher(
    private val leaderboardId: String,
    private val cursor: String,
    private val pageSize: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent
) {
    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        // Only AFTER uses GetPlayerEntriesQuery; every other direction uses PlayerPageQuery.
        val result = when (direction) {
            FetchDirection.AFTER -> fetchAfterPage()
            else -> fetchBeforePage()
        }
        return Leaderboards.LeaderboardEntriesResult(
            result.entries,
            result.status
        )
    }

    suspend fun fetchBeforePage(): EntriesResult {
        val query = PlayerPageQuery(leaderboardId, pageSize, cursor)
        val response = userAgent.graphQLRepository.execute(query)
        // The type name comes from containerData.typename, and the entries come from
        // details.beforeNode.items. Any null link passes null to the mapper.
        return LeaderboardMapper.fetchLeaderboard(
            (response.dataAssertNoErrors as ContainerWrapper).containerData?.typename,
            (response.dataAssertNoErrors as ContainerWrapper).containerData?.details?.beforeNode?.items
        )
    }

    suspend fun fetchAfterPage(
    ) : EntriesResult {
        val query = GetPlayerEntriesQuery(leaderboardId, pageSize, cursor)
        val response = userAgent.graphQLRepository.execute(query)
        // On this path, page.text is passed in the type-name position, and the entries come from
        // conditionalObject.target.itemData.
        return LeaderboardMapper.fetchLeaderboard(
            (response.dataAssertNoErrors as PagedEntriesResponseData).page?.text,
            (response.dataAssertNoErrors as PagedEntriesResponseData).page?.conditionalObject?.target?.itemData
        )
    }
}
