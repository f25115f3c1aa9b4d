/*
 * Fetches one page of leaderboard entries through the user agent's GraphQL repository.
 * fetchEntries picks the after or before query from the direction. Either query is built from the
 * same leaderboard id, page size and cursor that are fixed at construction. LeaderboardMapper
 * turns the response page's type name and entry list into an EntriesResult, whose entries and
 * status are copied into a Leaderboards result.
 */
package app.leaderboard.query

import app.graphql.model2.AfterQueryVariables
import app.graphql.model2.BeforeQueryVariables
import app.graphql.model2.OptionalRef
import app.leaderboard.model.EntriesResult
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.user.UserAgent

internal class LeaderboardEntriesFetcher2(
    private val leaderboardId: String,
    private val cursor: String,
    private val pageSize: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent
) {

    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        // Only AFTER selects the after query; every other FetchDirection value falls through to
        // the before query.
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
        val query = BeforeQueryVariables(leaderboardId, pageSize, cursor)
        val response = userAgent.graphQLRepository.execute(query)
        // Each safe call yields null if page, ref or value is missing, so the mapper can receive a
        // null type name, a null list, or both.
        return LeaderboardMapper.fetchLeaderboard(
            (response.dataAssertNoErrors as OptionalRef).page?.__typename,
            response.dataAssertNoErrors.page?.ref?.value?.list
        )
    }

    suspend fun fetchAfterPage(
    ) : EntriesResult {
        val query = AfterQueryVariables(leaderboardId, pageSize, cursor)
        val response = userAgent.graphQLRepository.execute(query)
        // Mirrors the before path: the same page, ref and value chain goes to the same mapper.
        return LeaderboardMapper.fetchLeaderboard(
            response.dataAssertNoErrors.page?.__typename,
            response.dataAssertNoErrors.page?.ref?.value?.list
        )
    }
}
