package app.leaderboard.query

import app.graphql.model2.EntryQuery
import app.graphql.types.EntryNotFoundType
import app.graphql.types.LeaderboardEntryType
import app.graphql.types.LeaderboardNotFoundType
import app.graphql.types.LeaderboardType
import app.leaderboard.model.RankedEntry
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

internal class LeaderboardEntryFetcher2(val userAgent: UserAgent, val leaderboardId: String) {
    suspend fun fetchEntry(): Leaderboards.LeaderboardEntryResult {
        val query = EntryQuery(leaderboardId)
        val response = userAgent.graphQLRepository.query(query)
        val previousOccurrence = response.dataAssertNoErrors().previousOccurrence

        return try {
            when (previousOccurrence?.__typename) {
                LeaderboardType.type.name -> {
                    val ref = previousOccurrence!!.fragment?.ref
                    when (ref?.__typename) {
                        LeaderboardEntryType.type.name -> if (ref!!.entry != null) {
                            Leaderboards.LeaderboardEntryResult(
                                ref.entry!!.let {
                                    RankedEntry(
                                        rank = it.rank,
                                        total = it.total,
                                        score = EntriesMapper.mapper.firstAsLong(it.rawScore),
                                        playerId = it.details.info.__typename,
                                        playerName = it.details.info.handle?.handle?.fullHandle,
                                    )
                                },
                                LeaderboardStatus.OK,
                            )
                        } else {
                            Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                        }

                        EntryNotFoundType.type.name -> Leaderboards.LeaderboardEntryResult(
                            null,
                            LeaderboardStatus.ERROR_ENTRY_NOT_FOUND
                        )

                        else -> {
                            Log.error(logTag, unknownPrefix + ref?.__typename)
                            Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                        }
                    }
                }

                LeaderboardNotFoundType.type.name ->
                    Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)

                else -> {
                    Log.error(logTag, unknownPrefix + previousOccurrence?.__typename)
                    Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                }
            }
        } catch (e: ApolloException) {
            Log.error(logTag, internalErrorPrefix + e.localizedMessage)
            Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_INTERNAL)
        }
    }

    private companion object {
        val internalErrorPrefix: String = StringDecoder.decode("")
        val logTag: String = StringDecoder.decode("")
        val unknownPrefix: String = StringDecoder.decode("")
    }
}
