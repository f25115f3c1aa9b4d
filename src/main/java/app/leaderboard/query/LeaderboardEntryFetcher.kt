/*
 * Fetches one player's entry on a given leaderboard through a GraphQL query and turns the response
 * into an entry result with a status. The outer type name of the response first decides between a
 * found leaderboard, an unknown leaderboard and anything else. For a found leaderboard, the nested
 * entry's type name then picks a ranked entry, a not-found status or an unknown status. The log
 * strings are filled in by the initializer, so they are set before any fetch runs.
 */
package app.leaderboard.query

import app.graphql.model2.EntryQuery
import app.graphql.types.EntryNotFoundType
import app.graphql.types.EntryType
import app.graphql.types.ObjectTypeNoInterfacesEleventh
import app.graphql.types.ObjectTypeHolder48
import app.leaderboard.model.RankedEntry
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Holds the user agent whose graphQLRepository runs the query, and the id of the leaderboard to
 * look up.
 */
internal class LeaderboardEntryFetcher(
   @JvmField val userAgent: UserAgent,
   @JvmField val leaderboardId: String
) {
   suspend fun fetchEntry(): Leaderboards.LeaderboardEntryResult {
      // The query and its data access run before the try block, so any exception thrown here is
      // not caught below and reaches the caller.
      val leaderboard = userAgent.graphQLRepository.query(EntryQuery(leaderboardId)).dataAssertNoErrors.previousOccurrence
      return try {
         when (leaderboard?.typeName) {
            ObjectTypeNoInterfacesEleventh.schemaType.name -> {
               // If ref is null, its typename is null and the else branch logs the prefix followed
               // by the text null.
               val entry = leaderboard?.fragment?.ref
               when (entry?.typename) {
                  // An entry type with no fragment data still yields ERROR_UNKNOWN rather than OK;
                  // firstAsLong throws a plain Exception for a non-number payload, which the
                  // ApolloException catch does not handle.
                  EntryType.type.name ->
                     entry?.fragmentData?.let { node ->
                        Leaderboards.LeaderboardEntryResult(
                           leaderboardEntry = RankedEntry(
                              position = node.first,
                              rank = node.second,
                              score = LeaderboardMapper.firstAsLong(node.payload),
                              playerId = node.details.publicUser.name,
                              handle = node.details.publicUser.inner?.handle?.fullHandle
                           ),
                           status = LeaderboardStatus.OK
                        )
                     } ?: Leaderboards.LeaderboardEntryResult(
                        leaderboardEntry = null,
                        status = LeaderboardStatus.ERROR_UNKNOWN
                     )
                  EntryNotFoundType.type.name ->
                     Leaderboards.LeaderboardEntryResult(
                        leaderboardEntry = null,
                        status = LeaderboardStatus.ERROR_ENTRY_NOT_FOUND
                     )
                  else -> {
                     Log.error(logTag, unknownPrefix + entry?.typename)
                     Leaderboards.LeaderboardEntryResult(
                        leaderboardEntry = null,
                        status = LeaderboardStatus.ERROR_UNKNOWN
                     )
                  }
               }
            }
            // This leaderboard type gives ERROR_UNKNOWN_LEADERBOARD with no entry, without looking
            // at any nested data.
            ObjectTypeHolder48.type.name ->
               Leaderboards.LeaderboardEntryResult(
                  leaderboardEntry = null,
                  status = LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
               )
            else -> {
               // Any other outer type name, including null, is logged and reported as
               // ERROR_UNKNOWN.
               Log.error(logTag, unknownPrefix + leaderboard?.typeName)
               Leaderboards.LeaderboardEntryResult(
                  leaderboardEntry = null,
                  status = LeaderboardStatus.ERROR_UNKNOWN
               )
            }
         }
      } catch (e: ApolloException) {
         // Only Apollo failures raised while mapping land here; their message is logged and they
         // become ERROR_INTERNAL.
         Log.error(logTag, errorPrefix + e.localizedMessage)
         Leaderboards.LeaderboardEntryResult(
            leaderboardEntry = null,
            status = LeaderboardStatus.ERROR_INTERNAL
         )
      }
   }

   init {
      // Runs on every construction, so each instance decodes its own copies of the log strings.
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
