/*
 * Converts GraphQL leaderboard page data into EntriesResult values that carry a status and, on
 * success, an entry list. Both public fetch methods hand a builder lambda to runWithErrorHandling.
 * There, resolveByType uses the leaderboard type name to decide whether the builder runs, and any
 * ApolloException becomes ERROR_INTERNAL. fetchPlayerCentric adds a second type check that maps
 * the not-found, non-recurring and version-not-found cases to their own statuses. firstAsLong is
 * shared with the single-entry fetcher for score conversion.
 */
package app.leaderboard.query

import app.graphql.model.ItemListData
import app.graphql.model.NodeHolder5
import app.graphql.types.EntryNotFoundType
import app.graphql.types.EntryType
import app.graphql.types.ObjectTypeNoInterfacesEleventh
import app.graphql.types.NonRecurringLeaderboardType
import app.graphql.types.PlayerCentricEntriesType
import app.graphql.types.ObjectTypeHolder48
import app.graphql.types.VersionNotFoundType
import app.leaderboard.model.EntriesResult
import app.leaderboard.model.EntryList
import app.leaderboard.model.RankedEntry
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.leaderboards.internal.LeaderboardEntry
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.mediaclient.Log

object LeaderboardMapper {
   /**
    * Keeps only the edges whose node is an entry type and converts each one to a RankedEntry;
    * other node kinds are dropped, and a null list gives an empty one. For example, three edges
    * with one non-entry node give two entries.
    */
   private fun mapEdges(edges: List<NodeHolder5>?): List<LeaderboardEntry> =
      edges?.mapNotNull { obj ->
         if (obj.node.typename == EntryType.type.name) {
            RankedEntry(
               position = obj.node.leaderboardEntry.first,
               rank = obj.node.leaderboardEntry.second,
               score = firstAsLong(obj.node.leaderboardEntry.payload),
               playerId = obj.node.leaderboardEntry.details.publicUser.name,
               handle = obj.node.leaderboardEntry.details.publicUser.inner?.handle?.fullHandle
            )
         } else null
      } ?: emptyList()

   /**
    * Only the first vararg is used. An empty call throws NoSuchElementException from first(), and
    * a non-Number throws a plain Exception. An Int 1500 becomes 1500, and a Double 12.9 is
    * truncated to 12.
    */
   fun firstAsLong(vararg any: Any?): Long {
      return when (val first = any.first()) {
         is Number -> first.toLong()
         else -> throw Exception(numberErrorMessage)
      }
   }

   private fun resolveByType(
      leaderboardTypename: String?,
      leaderboardEntriesBuilder: () -> EntriesResult
   ): EntriesResult =
      when (leaderboardTypename) {
         // Only this type runs the builder, so entry mapping is skipped for every other type.
         ObjectTypeNoInterfacesEleventh.schemaType.name -> leaderboardEntriesBuilder()
         ObjectTypeHolder48.type.name -> EntriesResult(
            leaderboardStatus = LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD,
            leaderboardEntryList = null
         )
         else -> {
            // Unrecognized or null type names are logged and become ERROR_UNKNOWN with no list.
            Log.error(logTag, unknownPrefix + leaderboardTypename)
            EntriesResult(
               leaderboardStatus = LeaderboardStatus.ERROR_UNKNOWN,
               leaderboardEntryList = null
            )
         }
      }

   /**
    * Returns the [LeaderboardStatus] based on the exception.
    */
   fun mapException(exception: Throwable): LeaderboardStatus {
      // The message is logged first. Only ApolloNetworkException counts as a network failure;
      // every other throwable, other ApolloExceptions included, maps to ERROR_INTERNAL.
      Log.error(logTag, errorPrefix + exception.localizedMessage)
      return when (exception) {
         is ApolloNetworkException -> LeaderboardStatus.ERROR_NETWORK
         else -> LeaderboardStatus.ERROR_INTERNAL
      }
   }

   /**
    * The builder runs inside resolveByType within this try, so an ApolloException raised while
    * mapping becomes ERROR_INTERNAL, while other exceptions such as the one from firstAsLong
    * propagate.
    */
   private fun runWithErrorHandling(typename: String?, leaderboardEntriesBuilder: () -> EntriesResult): EntriesResult =
      try {
         val result = resolveByType(typename, leaderboardEntriesBuilder)
         // Also logs error statuses that resolveByType returned without throwing, using the
         // result's string form.
         Log.debug(logTag, resultPrefix + result)
         result
      } catch (e: ApolloException) {
         Log.error(logTag, errorPrefix + e.localizedMessage)
         EntriesResult(
            leaderboardStatus = LeaderboardStatus.ERROR_INTERNAL,
            leaderboardEntryList = null
         )
      }

   /**
    * A null leaderboardEntries with a matching type still maps to OK, with null title and label,
    * enabled and visible false, and an empty entry list.
    */
   fun fetchLeaderboard(
      typename: String?,
      leaderboardEntries: ItemListData?
   ): EntriesResult =
      runWithErrorHandling(typename) { leaderboardEntries.mapResponse() }

   /**
    * The outer typename is checked first; playerCentricTypeName is consulted only when the
    * leaderboard type matched.
    */
   fun fetchPlayerCentric(
      typename: String?,
      playerCentricTypeName: String?,
      leaderboardEntries: ItemListData?
   ): EntriesResult =
      runWithErrorHandling(typename) { leaderboardEntries.mapResponseByType(playerCentricTypeName) }

   private fun ItemListData?.mapLeaderboard(): EntriesResult {
      // A null receiver or a missing section leaves pageInfo null, so the defaults below apply.
      val pageInfo = this?.section?.pageInfo
      return EntriesResult(
         leaderboardStatus = LeaderboardStatus.OK,
         leaderboardEntryList = EntryList(
            title = pageInfo?.title,
            leaderboardTypename = pageInfo?.label,
            enabled = pageInfo?.enabled ?: false,
            visible = pageInfo?.visible ?: false,
            entries = (mapEdges(this?.items)),
         )
      )
   }

   private fun ItemListData?.mapResponse(): EntriesResult =
      mapLeaderboard()

   private fun ItemListData?.mapResponseByType(playerCentricTypeName: String?): EntriesResult =
      when (playerCentricTypeName) {
         // Only this type produces a usable list; the next three map to dedicated statuses with no
         // list.
         PlayerCentricEntriesType.type.name -> mapLeaderboard()
         EntryNotFoundType.type.name -> EntriesResult(
            leaderboardStatus = LeaderboardStatus.ERROR_ENTRY_NOT_FOUND,
            leaderboardEntryList = null
         )
         NonRecurringLeaderboardType.type.name -> EntriesResult(
            leaderboardStatus = LeaderboardStatus.ERROR_LEADERBOARD_NON_RECURRING,
            leaderboardEntryList = null
         )
         VersionNotFoundType.type.name -> EntriesResult(
            leaderboardStatus = LeaderboardStatus.ERROR_VERSION_NOT_FOUND,
            leaderboardEntryList = null
         )
         else -> {
            // Any other player-centric type, null included, is logged and reported as
            // ERROR_UNKNOWN.
            Log.error(logTag, unknownPrefix + playerCentricTypeName)
            EntriesResult(
               leaderboardStatus = LeaderboardStatus.ERROR_UNKNOWN,
               leaderboardEntryList = null
            )
         }
      }

   init {
      initStrings()
   }

   fun initStrings(b: Boolean = false) {
      if (b) initStrings(false)
      resultPrefix = EntryFetchContinuation.decodeString("")
      errorPrefix = EntryFetchContinuation.decodeString("")
      unknownPrefix = EntryFetchContinuation.decodeString("")
      logTag = EntryFetchContinuation.decodeString("")
      paramName = EntryFetchContinuation.decodeString("")
      numberErrorMessage = EntryFetchContinuation.decodeString("")
      exceptionParamName = EntryFetchContinuation.decodeString("")
   }

   private lateinit var resultPrefix: String

   private lateinit var exceptionParamName: String

   private lateinit var unknownPrefix: String

   private lateinit var paramName: String

   private lateinit var logTag: String

   private lateinit var numberErrorMessage: String

   private lateinit var errorPrefix: String
}
