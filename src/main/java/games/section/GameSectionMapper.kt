package games.section

import app.graphql.model.ArticleData
import app.graphql.model.ContentFragmentData
import com.netflix.games.discovery.models.GameSection
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame

object GameSectionMapper {
    /** Maps each section of a discovery [page] to its [GameSection], in page order. */
    @JvmStatic
    fun toGameSectionList(
        requestId: String,
        page: ContentFragmentData,
    ): List<GameSection> =
        page.rating?.edges.orEmpty().mapIndexedNotNull { sectionIndex, edge ->
            edge.node?.pinotCarouselSectionFragment?.let { section ->
                toGameSection(requestId, edge.cursor, section, sectionIndex)
            }
        }

    @JvmStatic
    fun toGameSection(
        requestId: String,
        sectionCursor: String,
        section: ArticleData,
        sectionIndex: Int,
    ): GameSection {
        val data = section
        val list = mutableListOf<GraphQLGame>()
        val trackId = data.author?.trackId
        data.stats?.edges?.forEachIndexed { index, edge ->
            val node = edge.node
            val treatment = node?.pinotAppIconEntityTreatmentFragment
            val gamSummary = treatment?.stats?.onGame?.gameSummary
            val artwork = treatment?.author?.artwork

            if (gamSummary != null && artwork != null) {
                val keyUrl = artwork.url
                val keyColor = treatment!!.media

                val unifiedId = treatment.stats!!.unifiedEntityId

                // Arguments in the models' parameter order:
                // summary, artwork url, click action, tracking info
                list += GraphQLGame(
                    gamSummary,
                    keyUrl,
                    keyColor,
                    // rating, unified entity id, section (request) id, entity index,
                    // section index, track id, video key
                    GameTrackingInfo(
                        gamSummary.rating,
                        unifiedId,
                        requestId,
                        index,
                        sectionIndex,
                        trackId,
                        artwork.key,
                    ),
                )
            }
        }

        val sectionData = data.media
        val details = sectionData?.pinotMultiHeadlineSectionTreatmentFragment?.let {
            // background url, public url, deep link url
            GameSection.Header(
                it.thirdValue?.artwork?.url,
                it.fourthValue,
                it.fifthValue
            )
        }

        // section cursor, details, title, games, total count, has next, next cursor
        return GameSection(
            sectionCursor,
            details,
            data.title,
            list,
            data.stats?.totalCount ?: 0,
            data.stats?.pageInfo?.hasNextPage ?: false,
            data.stats?.pageInfo?.endCursor,
        )
    }
}
