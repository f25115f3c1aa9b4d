/*
 * Fetches summary information for one leaderboard with LeaderboardInfoQuery and turns the
 * resource's typename into a LeaderboardInfoResult. A wrapper-typed resource whose record has a
 * rank yields a LeaderboardInfo with OK. ObjectTypeHolder48 yields ERROR_UNKNOWN_LEADERBOARD, and
 * any other typename is logged as ERROR_UNKNOWN.
 */
package app.leaderboard.query

import app.graphql.model2.LeaderboardInfoQuery
import app.graphql.types.ObjectTypeHolder48
import app.graphql.types.ObjectTypeNoInterfacesEleventh
import com.netflix.games.leaderboards.internal.LeaderboardInfo
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

internal class LeaderboardInfoFetcher(
    val userAgent: UserAgent,
    val leaderboardId: String,
) {
    suspend fun fetchInfo(): Leaderboards.LeaderboardInfoResult {
        val query = LeaderboardInfoQuery(leaderboardId)
        val response = userAgent.graphQLRepository.query(query)
        val data = response.dataAssertNoErrors

        return try {
            when (data.resource?.__typename) {
                ObjectTypeNoInterfacesEleventh.schemaType.name -> {
                    // The rank is both the success gate and the count, so a record with no rank,
                    // or no record at all, ends in ERROR_UNKNOWN.
                    val rank = data.resource?.record?.rank

                    if (rank != null) {
                        // A non-null rank implies that resource and record are both non-null, so
                        // these !! operators cannot throw.
                        val leaderboard = data.resource!!.record!!
                        // Both timestamps are taken from detail.pair through toString, so either
                        // one is null when detail or pair is absent.
                        Leaderboards.LeaderboardInfoResult(
                            LeaderboardInfo(
                                leaderboardName = leaderboard.name,
                                count = rank,
                                lastMintedAt = leaderboard.detail?.pair?.first?.toString(),
                                lastUpdatedAt = leaderboard.detail?.pair?.second?.toString(),
                            ),
                            LeaderboardStatus.OK,
                        )
                    } else {
                        Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                    }
                }

                ObjectTypeHolder48.type.name ->
                    Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)

                else -> {
                    // A null resource arrives here too, since its typename is null, and is logged
                    // with that null appended.
                    Log.error(logTag, unknownPrefix + data.resource?.__typename)
                    Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                }
            }
        } catch (e: ApolloException) {
            // As with the query made outside the try, only Apollo failures raised during this
            // mapping are caught and reported as ERROR_INTERNAL.
            Log.error(logTag, internalErrorPrefix + e.localizedMessage)
            Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_INTERNAL)
        }
    }

    /**
     * The tag and prefixes are decoded once on first use of the companion and are combined with a
     * typename or an exception message when logging.
     */
    private companion object {
        val logTag: String = StringDecoder.decode("")
        val unknownPrefix: String = StringDecoder.decode("")
        val internalErrorPrefix: String = StringDecoder.decode("")
    }
}
