/*
 * Lays out the visible game sections in a top-aligned column, each with a brand header or a plain
 * title followed by a GameSectionRow of its games. Click and impression events from each row go
 * straight to the constructor callbacks. Fetch-more requests are wrapped in
 * FetchMoreGamesBySectionParams, which carry the shared sectionId as request id along with the
 * section's name, cursor and position among the visible sections. Test tags join companion
 * prefixes with that position, and the companion assigns those prefixes when it is initialized.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.menu.FetchMoreGamesBySectionParams
import com.netflix.mediaclient.ui.menu.GameSectionState
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import app.ui.components.StyledText
import app.typography.FontFamilyRef

/**
 * sectionId becomes the requestId of every fetch-more request from any section, and showDividers
 * is handed unchanged to each row.
 */
class GameSectionsContent(
    private val sections: List<GameSectionState>,
    private val showDividers: Boolean,
    private val onGameClick: (GraphQLGame) -> Unit,
    private val onTrackingInfo: (GameTrackingInfo) -> Unit,
    private val onFetchMore: (FetchMoreGamesBySectionParams) -> Unit,
    private val sectionId: String,
) {
    /**
     * Renders the visible sections, each with a header and a row of games.
     */
    @Composable
    fun renderSections(theme: Theme) {
        // Only the top edge gets padding here; start and end are zero, so horizontal insets come
        // from the header padding and each row's own layout.
        Column(
            modifier = Modifier.padding(
                start = 0.dp,
                top = dimensionResource(R.dimen.content_padding),
                end = 0.dp,
                bottom = 0.dp,
            ),
            verticalArrangement = Arrangement.Top,
        ) {
            // Filtering happens before withIndex, so index counts visible sections only: with A
            // visible, B hidden and C visible, C gets index 1 in its test tags and in
            // sectionIndex.
            for ((index, sectionState) in sections.filter { it.data.isVisible }.withIndex()) {
                // The fetch-more lambda below captures this section and index, so a request uses
                // the name and cursor from the composition that built the row.
                val section = sectionState.data

                // Section header
                val brandContent = section.header
                // A header takes precedence over the title; when both are null, no heading is
                // drawn but the game row still renders.
                if (brandContent != null) {
                    BrandHeader(
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.medium_padding),
                                top = dimensionResource(R.dimen.content_padding),
                                end = dimensionResource(R.dimen.medium_padding),
                                bottom = 0.dp,
                            )
                            .withTestTag("${brandHeaderTagPrefix}$index"),
                        primaryText = brandContent.headline,
                        secondaryText = brandContent.subHeadline,
                        logoUrl = brandContent.bannerUrl,
                    )
                } else {
                    // Reached only when the section has no header.
                    val title = section.title
                    if (title != null) {
                        // The heading semantics let accessibility services treat the title as a
                        // section heading.
                        StyledText(
                            text = title,
                            color = MaterialTheme.colorScheme.onPrimary,
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(R.dimen.medium_padding),
                                    top = dimensionResource(R.dimen.content_padding),
                                    end = dimensionResource(R.dimen.medium_padding),
                                    bottom = 0.dp,
                                )
                                .semantics { this.heading() }
                                .withTestTag("${headingTagPrefix}$index"),
                            textStyle = FontFamilyRef.BodyTextStyle.heading,
                        )
                    }
                }

                // Game row
                GameSectionRow(
                    modifier = Modifier
                        .padding(
                            horizontal = 0.dp,
                            vertical = dimensionResource(R.dimen.content_padding),
                        )
                        .semantics {
                            // The row is described as one row whose column count is the data's own
                            // index field, not the visible-position index used in the test tags.
                            collectionInfo = CollectionInfo(
                                rowCount = 1,
                                columnCount = section.index,
                            )
                        }
                        .withTestTag("${sectionTagPrefix}$index"),
                    sectionState = sectionState,
                    showDividers = showDividers,
                    onGameClick = onGameClick,
                    onGameImpression = onTrackingInfo,
                    onFetchMore = {
                        onFetchMore(
                            FetchMoreGamesBySectionParams(
                                requestId = sectionId,
                                sectionCursor = section.name,
                                sectionIndex = index,
                                entityCursor = section.cursor,
                            ),
                        )
                    },
                )
            }
        }
    }

    /**
     * Each lateinit field is assigned in init before any other companion member can be used, so
     * reads from renderSections find them set.
     */
    companion object {
        lateinit var brandHeaderTagPrefix: String
        lateinit var functionParamName: String
        lateinit var headingTagPrefix: String
        lateinit var receiverParamName: String
        lateinit var sectionIdParamName: String
        lateinit var sectionParamName: String
        lateinit var sectionTagPrefix: String
        lateinit var themeParamName: String
        init {
            initStrings(false)
        }
        /**
         * Passing true repeats the assignments through the nested call; false assigns each field
         * once.
         */
        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            sectionIdParamName = ComposableLambdas.xorDecode("")
            brandHeaderTagPrefix = ComposableLambdas.xorDecode("")
            receiverParamName = ComposableLambdas.xorDecode("")
            sectionParamName = ComposableLambdas.xorDecode("")
            functionParamName = ComposableLambdas.xorDecode("")
            headingTagPrefix = ComposableLambdas.xorDecode("")
            sectionTagPrefix = ComposableLambdas.xorDecode("")
            themeParamName = ComposableLambdas.xorDecode("")
        }
    }
}
