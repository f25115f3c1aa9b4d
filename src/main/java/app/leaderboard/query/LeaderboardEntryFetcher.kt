package app.leaderboard.query

import app.graphql.model2.EntryRequest
import app.graphql.types.EntryNotFoundType
import app.graphql.types.EntryType
import app.graphql.types.LeaderboardType
import app.graphql.types.UnknownLeaderboardType
import app.leaderboard.model.RankedEntry
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

internal class LeaderboardEntryFetcher(
   @JvmField val userAgent: UserAgent,
   @JvmField val leaderboardId: String
) {
   suspend fun fetchEntry(): Leaderboards.LeaderboardEntryResult {
      val leaderboard = userAgent.graphQLRepository.query(EntryRequest(leaderboardId)).dataAssertNoErrors().leaderboard
      return try {
         when (leaderboard?.typename) {
            LeaderboardType.type.name -> {
               val entry = leaderboard?.entryResult?.entry
               when (entry?.typename) {
                  EntryType.type.name ->
                     entry?.entryFields?.let { node ->
                        Leaderboards.LeaderboardEntryResult(
                           entry = RankedEntry(
                              rank = node.first,
                              score = node.second,
                              timestamp = LeaderboardMapper.firstAsLong(node.payload),
                              playerId = node.details.profile.id,
                              handle = node.details.profile.identity?.handle?.fullHandle
                           ),
                           status = LeaderboardStatus.OK
                        )
                     } ?: Leaderboards.LeaderboardEntryResult(
                        entry = null,
                        status = LeaderboardStatus.ERROR_UNKNOWN
                     )
                  EntryNotFoundType.type.name ->
                     Leaderboards.LeaderboardEntryResult(
                        entry = null,
                        status = LeaderboardStatus.ERROR_ENTRY_NOT_FOUND
                     )
                  else -> {
                     Log.error(logTag, unknownPrefix + entry?.typename)
                     Leaderboards.LeaderboardEntryResult(
                        entry = null,
                        status = LeaderboardStatus.ERROR_UNKNOWN
                     )
                  }
               }
            }
            UnknownLeaderboardType.type.name ->
               Leaderboards.LeaderboardEntryResult(
                  entry = null,
                  status = LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
               )
            else -> {
               Log.error(logTag, unknownPrefix + leaderboard?.typename)
               Leaderboards.LeaderboardEntryResult(
                  entry = null,
                  status = LeaderboardStatus.ERROR_UNKNOWN
               )
            }
         }
      } catch (e: ApolloException) {
         Log.error(logTag, errorPrefix + e.localizedMessage)
         Leaderboards.LeaderboardEntryResult(
            entry = null,
            status = LeaderboardStatus.ERROR_INTERNAL
         )
      }
   }

   init {
      initStrings()
   }

   fun initStrings(b: Boolean = false) {
      if (b) initStrings(false)
      illegalStateMessage = EntryFetchContinuation.decodeString("")
      errorPrefix = EntryFetchContinuation.decodeString("")
      logTag = EntryFetchContinuation.decodeString("")
      idParamName = EntryFetchContinuation.decodeString("")
      unknownPrefix = EntryFetchContinuation.decodeString("")
      userAgentParamName = EntryFetchContinuation.decodeString("")
   }

   private lateinit var idParamName: String

   private lateinit var illegalStateMessage: String

   private lateinit var userAgentParamName: String

   private lateinit var errorPrefix: String

   private lateinit var logTag: String

   private lateinit var unknownPrefix: String
}
