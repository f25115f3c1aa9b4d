/*
 * Loads summary info for one leaderboard and turns the response's type name into a status. The
 * regular leaderboard type with a total entry count gives a LeaderboardInfo with OK. The not-found
 * type gives ERROR_UNKNOWN_LEADERBOARD, and any other type name, null included, is logged and
 * gives ERROR_UNKNOWN. An ApolloException thrown while the result is being built inside the try
 * becomes ERROR_INTERNAL.
 */
package app.leaderboard.query

import app.graphql.model2.InfoQueryVariables
import app.graphql.model2.InfoResponseData
import app.graphql.types.ObjectTypeHolder48
import app.graphql.types.ObjectTypeNoInterfacesEleventh
import com.netflix.games.leaderboards.internal.LeaderboardInfo
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

internal class LeaderboardInfoFetcher2(
    private val userAgent: UserAgent,
    private val leaderboardId: String
) {
    suspend fun fetchInfo(): Leaderboards.LeaderboardInfoResult {
        val query = InfoQueryVariables(leaderboardId)
        val infoResponse = userAgent.graphQLRepository.execute(query)
        val leaderboardData = (infoResponse.dataAssertNoErrors as InfoResponseData).leaderboard
        // Each of these three values is null when any earlier link in the chain is null.
        val leaderboardType = leaderboardData?.typeName
        val summary = leaderboardData?.playerEntryInfo
        val totalEntries = summary?.totalPlayerEntries
        return try {
            // A null leaderboardType matches neither schema name and lands in the else branch.
            when (leaderboardType) {
                ObjectTypeNoInterfacesEleventh.schemaType.name -> /* regular leaderboard found */
                    if (totalEntries != null) {
                        Leaderboards.LeaderboardInfoResult(
                            LeaderboardInfo(
                                leaderboardName = summary!!.name,
                                count = totalEntries,
                                lastMintedAt = summary.recurringState?.score?.first?.toString(),
                                lastUpdatedAt = summary.recurringState?.score?.second?.toString()
                            ),
                            LeaderboardStatus.OK
                        )
                    } else {
                        Leaderboards.LeaderboardInfoResult(
                            null,
                            LeaderboardStatus.ERROR_UNKNOWN
                        )
                    }
                ObjectTypeHolder48.type.name -> /* no leaderboard found */
                    Leaderboards.LeaderboardInfoResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
                    )
                else -> {
                    // String concatenation turns a null type name into the text "null" in the log
                    // line.
                    Log.error(LOG_TAG, UNKNOWN_TYPE_LOG_PREFIX + leaderboardType)
                    Leaderboards.LeaderboardInfoResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN
                    )
                }
            }
        } catch (e: ApolloException) {
            Log.error(LOG_TAG, ERROR_LOG_PREFIX + e.localizedMessage)
            Leaderboards.LeaderboardInfoResult(
                null,
                LeaderboardStatus.ERROR_INTERNAL
            )
        }
    }


    /**
     * The log tag and message prefixes are decoded once, when the companion is initialized.
     */
    private companion object {
        private val LOG_TAG ="".decodeString()
        private val ERROR_LOG_PREFIX =  "".decodeString()
        private val UNKNOWN_TYPE_LOG_PREFIX = "".decodeString()
    }
}
