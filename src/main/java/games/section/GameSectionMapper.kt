package games.section

import app.graphql.ObjectFieldValueAdapter
import com.netflix.games.discovery.models.GameSection
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame

object GameSectionMapper {
    @JvmStatic
    fun toGameSection(
        id: String,
        name: String,
        data: ObjectFieldValueAdapter,
        sectionIndex: Int,
    ): GameSection {
        val list = mutableListOf<GraphQLGame>()
        val trackId = data.trackFeature?.trackId
        data.connection?.edges?.forEachIndexed { index, edge ->
            val node = edge.node
            val treatment = node?.treatment
            val gamSummary = treatment?.stats?.onGame?.gameSummary
            val artwork = treatment?.author?.artwork

            if (gamSummary != null && artwork != null) {
                val keyUrl = artwork.url
                val keyColor = treatment!!.media

                val unifiedId = treatment.stats!!.unifiedEntityId

                list += GraphQLGame(
                    gameSummary = gamSummary,
                    artworkUrl = keyUrl,
                    keyImageUrl = keyColor,
                    trackingInfo = GameTrackingInfo(
                        rating = gamSummary.rating,
                        unifiedEntityId = unifiedId,
                        sectionId = id,
                        entityIndex = index,
                        sectionIndex = sectionIndex,
                        trackId = trackId,
                        videoKey = artwork.key,
                    ),
                )
            }
        }

        val sectionData = data.sectionData
        val details = sectionData?.treatment?.let {
            GameSection.Details(
                backgroundUrl = it.thirdValue?.artwork?.url,
                publicUrl = it.fourthValue,
                deepLinkUrl = it.fifthValue
            )
        }

        return GameSection(
            title = name,
            sectionDetails = details,
            sectionTitle = data.title,
            games = list,
            totalCount = data.connection?.totalCount ?: 0,
            hasNext = data.connection?.pageInfo?.hasNextPage ?: false,
            nextCursor = data.connection?.pageInfo?.endCursor,
        )
    }
}
