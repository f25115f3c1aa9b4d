/*
 * Fetches one leaderboard entry with EntryQuery and turns the typename-tagged response into a
 * LeaderboardEntryResult. The outer typename chooses among three cases: a wrapper holding a ref,
 * ObjectTypeHolder48 (reported as ERROR_UNKNOWN_LEADERBOARD), and anything else. For the wrapper,
 * the ref's typename then chooses between an entry, a not-found marker and an unrecognized type.
 * Only the OK path carries a RankedEntry, and every other branch returns null with a status.
 */
package app.leaderboard.query

import app.graphql.model2.EntryQuery
import app.graphql.types.EntryNotFoundType
import app.graphql.types.EntryType
import app.graphql.types.ObjectTypeHolder48
import app.graphql.types.ObjectTypeNoInterfacesEleventh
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
        val previousOccurrence = response.dataAssertNoErrors.previousOccurrence

        return try {
            when (previousOccurrence?.__typename) {
                ObjectTypeNoInterfacesEleventh.schemaType.name -> {
                    val ref = previousOccurrence!!.fragment?.ref
                    when (ref?.__typename) {
                        // An EntryType ref whose fragmentData is null counts as ERROR_UNKNOWN, not
                        // as not-found, and the !! below runs only after this check.
                        EntryType.type.name -> if (ref!!.fragmentData != null) {
                            Leaderboards.LeaderboardEntryResult(
                                ref.fragmentData!!.let {
                                    // The fragment's first becomes position and second becomes
                                    // rank, and the score is the payload passed through
                                    // LeaderboardMapper.firstAsLong. The handle stays null when
                                    // the public user has no inner handle.
                                    RankedEntry(
                                        position = it.first,
                                        rank = it.second,
                                        score = LeaderboardMapper.firstAsLong(it.payload),
                                        playerId = it.details.publicUser.name,
                                        handle = it.details.publicUser.inner?.handle?.fullHandle,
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
                            // A null ref also lands here because its typename is null, and it is
                            // logged with that null appended to the prefix.
                            Log.error(logTag, unknownPrefix + ref?.__typename)
                            Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                        }
                    }
                }

                ObjectTypeHolder48.type.name ->
                    Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)

                else -> {
                    // A null previousOccurrence falls through to this branch as well and is logged
                    // before ERROR_UNKNOWN is returned.
                    Log.error(logTag, unknownPrefix + previousOccurrence?.__typename)
                    Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                }
            }
        } catch (e: ApolloException) {
            Log.error(logTag, internalErrorPrefix + e.localizedMessage)
            Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_INTERNAL)
        }
    }

    /**
     * The tag and prefixes are decoded once, when the companion is first used, and each prefix is
     * concatenated with a typename or an exception message.
     */
    private companion object {
        val internalErrorPrefix: String = StringDecoder.decode("")
        val logTag: String = StringDecoder.decode("")
        val unknownPrefix: String = StringDecoder.decode("")
    }
}
