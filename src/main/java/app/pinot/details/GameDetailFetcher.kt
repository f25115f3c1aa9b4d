/*
 * Requests one game's detail page. Three image inputs share the same sort list and shape. They
 * differ in key, in the first PaginationInput value and, for the adaptive one, in a GameReference
 * filter. They go into GameDetailVariables with the game id and the profile input, and the
 * repository runs the query keyed by profileId. The first game returned is the result.
 */
package app.pinot.details

import app.graphql.model2.GameDetailVariables
import app.graphql.types.EpisodeMode
import app.graphql.types.FiveOptionalInput
import app.graphql.types.GameReference
import app.graphql.types.ImageKey
import app.graphql.types.PaginationInput
import app.graphql.types.SortOrder
import config.RequestConfig
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.util.MemoryTier
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery

class GameDetailFetcher(
    val gameId: Int,
    val profileId: String?,
    val repository: GraphQLRepository,
    val provider: RequestConfig,
) {
    companion object {
        init {
            // Creating ErrorTagStrings sets that class's tag once, when GameDetailFetcher is first
            // loaded.
            ErrorTagStrings()
        }
    }

    suspend fun fetchGame(): PinotGameDetailPageQuery.Game {
        val profile = provider.imageInput()
        val maxCount = 450
        val sortDescending = SortOrder.DESCENDING
        val sortAscending = SortOrder.ASCENDING

        // Absent slots are left out of the request, so only the key, the two-entry sort list and a
        // PaginationInput whose first value is 450 are sent.
        val standardImage = FiveOptionalInput(
            Optional.Present(ImageKey.STANDARD),
            Optional.Absent,
            Optional.Present(listOf(sortDescending, sortAscending)),
            Optional.Present(PaginationInput(Optional.Present(maxCount), Optional.Absent, Optional.Absent,
                Optional.Absent, Optional.Absent, Optional.Absent)),
            Optional.Absent,
        )

        // Picks the adaptive value by memory tier: LOW gives 408, HIGH gives 562, and any other
        // tier gives 1000.
        val adaptiveWidth = when (provider.tierConfig.tier) {
            MemoryTier.LOW -> 408
            MemoryTier.HIGH -> 562
            else -> 1000
        }
        val adaptiveImage = FiveOptionalInput(
            Optional.Present(ImageKey.ADAPTIVE),
            Optional.Absent,
            Optional.Present(listOf(sortDescending, sortAscending)),
            Optional.Present(PaginationInput(Optional.Present(adaptiveWidth), Optional.Absent, Optional.Absent,
                Optional.Absent, Optional.Absent, Optional.Absent)),
            Optional.Present(GameReference(filter = Optional.Present(EpisodeMode.CURRENT),
                fallback = Optional.Absent)),
        )

        // This value is fixed at 600 whatever the memory tier.
        val largeImage = FiveOptionalInput(
            Optional.Present(ImageKey.LARGE),
            Optional.Absent,
            Optional.Present(listOf(sortDescending, sortAscending)),
            Optional.Present(PaginationInput(Optional.Present(600), Optional.Absent, Optional.Absent,
                Optional.Absent, Optional.Absent, Optional.Absent)),
            Optional.Absent,
        )

        val variables = GameDetailVariables(gameId, profile, standardImage, adaptiveImage, largeImage)

        val response = repository.execute(variables, profileId)
        // Null data and an empty games list both end in an ApolloException, and any games after
        // the first are ignored.
        return response.data?.games?.firstOrNull()
            ?: throw ApolloException(FetchContinuation.decodeString(""))
    }

}
