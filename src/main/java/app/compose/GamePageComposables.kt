/*
 * Builds the game page UI. GamePageScreen collects the view model's page state and passes it to
 * GamePageContent, along with callbacks that forward clicks, impressions and fetch requests back
 * to the view model. GamePageContent renders nothing until the page has data and at least one
 * section. GameSectionRow draws one section as a LazyRow filled by populateSectionItems and shares
 * one LazyListState with shouldLoadNextPage, which asks for the next page when the user scrolls
 * near the end. BrandHeader stacks an optional logo and two optional text lines as a single
 * accessibility heading.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame
import com.netflix.imageloader.RemoteImage
import com.netflix.mediaclient.ui.common.compose.horizontalFadingEdge
import com.netflix.mediaclient.ui.menu.FetchMoreGamesBySectionParams
import com.netflix.mediaclient.ui.menu.GamePageState
import com.netflix.mediaclient.ui.menu.GamePageViewModel
import com.netflix.mediaclient.ui.menu.GameSectionState
import com.netflix.mediaclient.ui.menu.LoadingState
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import app.ui.components.StyledText
import app.theme2.AppTheme.themedContent
import app.ui.ShimmerPlaceholders
import app.typography.FontFamilyRef

/**
 * Each label below is computed once, on first access, by ComposableLambdas.xorDecode. This one is
 * the test tag for BrandHeader's secondary text.
 */
private val secondaryTextLabel: String by lazy {
   ComposableLambdas.xorDecode("")
}

/**
 * Prefix that placeholderKey puts in front of the placeholder index.
 */
private val indexKeyPrefix: String by lazy {
   ComposableLambdas.xorDecode("")
}

/**
 * Test tag for BrandHeader's logo image.
 */
private val brandModifierLabel: String by lazy {
   ComposableLambdas.xorDecode("")
}

/**
 * Test tag for BrandHeader's primary text.
 */
private val brandPrimaryTextLabel: String by lazy {
   ComposableLambdas.xorDecode("")
}

/**
 * Test tag for the LazyRow in GameSectionRow.
 */
private val rowModifierLabel: String by lazy {
   ComposableLambdas.xorDecode("")
}

/**
 * Returns true if the user is near the end of loaded items and the section is idle and has more pages.
 */
internal fun shouldLoadNextPage(sectionState: GameSectionState, listState: LazyListState) =
    sectionState.data.hasNextPage &&
        sectionState.sectionLoadingState == LoadingState.IDLE &&
        !listState.layoutInfo.visibleItemsInfo.isEmpty() &&
        listState.layoutInfo.visibleItemsInfo.last().index > listState.layoutInfo.totalItemsCount - 8

/**
 * Populates a horizontal LazyRow with game items individually (per-item keys)
 * and a loading placeholder when more pages are available.
 */
internal fun populateSectionItems(
    sectionState: GameSectionState,
    listState: LazyListState,
    onGameImpression: (GameTrackingInfo) -> Unit,
    onGameClick: (GraphQLGame) -> Unit,
    lazyListScope: LazyListScope
) {
    val data = sectionState.data
    val games = data.items
    // Holds hasNextPage. Placeholders appear only while another page exists and the section is not
    // in ERROR, so a failed load removes them.
    val isSectionLoadingNextPageState = data.hasNextPage

    // Items are keyed by gameKey so Compose keeps per-item state when the list shifts. LazyRow
    // rejects duplicate keys, so unifiedEntityId must be unique within a section.
    lazyListScope.itemsIndexed(games, key = ::gameKey) { index, game ->
        GameRowItem(games, listState, onGameImpression, onGameClick).renderItem(this, index)
    }

    // Loading placeholders while more games can still be fetched
    if (isSectionLoadingNextPageState && sectionState.sectionLoadingState != LoadingState.ERROR) {
        // These three 110dp boxes count toward layoutInfo.totalItemsCount, so the end-of-list
        // distance in shouldLoadNextPage includes them.
        lazyListScope.items(3, key = ::placeholderKey) {
            ShimmerPlaceholders.ShimmerBox(Modifier.width(110.dp))
        }
    }
}

/**
 * The index is ignored, so a game keeps its key wherever it moves in the row.
 */
fun gameKey(index: Int, game: GraphQLGame): Any = game.unifiedEntityId

/**
 * Builds each key from indexKeyPrefix followed by the placeholder index, 0, 1 or 2.
 */
fun placeholderKey(index: Int): Any = indexKeyPrefix + index.toString()

/**
 * Lets BrandHeader's semantics block mark the merged column as a heading.
 */
fun SemanticsPropertyReceiver.markAsHeading() {
    heading()
}

/**
 * mergeDescendants makes the logo and texts one accessibility node announced as a heading. Each
 * child is drawn only when its argument is non-null, so passing all nulls gives an empty column.
 */
@Composable
fun BrandHeader(
    modifier: Modifier = Modifier,
    primaryText: String? = null,
    secondaryText: String? = null,
    logoUrl: String? = null
) = Column(
        modifier = modifier.semantics(
            mergeDescendants = true,
            properties = { markAsHeading() }
        ),
        verticalArrangement = Arrangement.spacedBy(7.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Logo image (only if URL is available)
        if (logoUrl != null) {
            // ContentScale.None draws the logo at its natural size, aligned to the start.
            RemoteImage(
                imageUrl = logoUrl,
                contentDescription = stringResource(R.string.netflix_games_brand_logo_a11y),
                modifier = Modifier.withTestTag(brandModifierLabel),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.None
            )
        }

        // Primary text
        if (primaryText != null) {
            StyledText(
                text = primaryText,
                modifier = Modifier.withTestTag(brandPrimaryTextLabel),
                color = MaterialTheme.colorScheme.onPrimary,
                textStyle = FontFamilyRef.Primary.style
            )
        }

        // Drawn last, below the primary text, with the default style instead of the primary style.
        if (secondaryText != null) {
            StyledText(
                text = secondaryText,
                modifier = Modifier.withTestTag(secondaryTextLabel),
                color = MaterialTheme.colorScheme.onPrimary,
                textStyle = FontFamilyRef.Defaults.style
            )
        }
    }

/**
 * A composable that renders a single horizontal row of games for a given section.
 * Handles pagination loading (onFetchMore) and impression tracking via the passed state and callbacks.
 */
@Composable
fun GameSectionRow(
    modifier: Modifier = Modifier,
    sectionState: GameSectionState,
    showDividers: Boolean,
    onGameClick: (GraphQLGame) -> Unit,
    onGameImpression: (GameTrackingInfo) -> Unit,
    onFetchMore: () -> Unit
) {
    // One state object drives the pagination check, the fading edge and the LazyRow, so all three
    // see the same scroll position.
    val listState = rememberLazyListState()
    val isSectionLoadingNextPageState = sectionState.data.hasNextPage

    // The derived state rereads layoutInfo on every scroll and is rebuilt when hasNextPage or the
    // loading state changes. Example: 17 games plus 3 placeholders give 20 items, so it becomes
    // true once the last visible index passes 12, that is at 13.
    val shouldLoadNextPageState = remember(isSectionLoadingNextPageState, sectionState.sectionLoadingState) {
        derivedStateOf { shouldLoadNextPage(sectionState, listState) }
    }

    // The effect restarts only when the boolean changes, so onFetchMore fires once per flip to
    // true. A loading state that leaves IDLE turns the value false, which lets the next fetch
    // trigger later.
    LaunchedEffect(shouldLoadNextPageState.value) {
        if (shouldLoadNextPageState.value) {
            onFetchMore()
        }
    }

    // Fading edges are added only when showDividers is set. The edge width comes from the
    // medium_padding dimension, converted to pixels with the current density.
    val baseModifier = if (showDividers) {
        val fadeEdgeSize = dimensionResource(R.dimen.medium_padding)
        val fadeEdge = with(LocalDensity.current) { fadeEdgeSize.toPx() }
        modifier.then(Modifier.horizontalFadingEdge(edgeSize = fadeEdge, scrollState = listState))
    } else {
        modifier
    }

    // The content lambda runs inside LazyListScope, so it passes itself to populateSectionItems as
    // the scope.
    LazyRow(
        modifier = baseModifier.withTestTag(rowModifierLabel),
        state = listState,
        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.medium_padding)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_padding)),
        content = { populateSectionItems(sectionState, listState, onGameImpression, onGameClick, this) }
    )
}

/**
 * Composable for rendering the entire game page content when brand logo data and sections are available.
 */
@Composable
fun GamePageContent(
    pageState: GamePageState,
    showDividers: Boolean,
    onGameClick: (GraphQLGame) -> Unit,
    onGameImpression: (GameTrackingInfo) -> Unit,
    onFetchMore: (FetchMoreGamesBySectionParams) -> Unit
) {
    // With no page data yet, nothing is rendered.
    val data = pageState.data ?: return
    // The data's key is passed to GameSectionsContent as its sectionId.
    val requestId = data.key
    val gameSectionsStates = pageState.gameSectionsStates
    // An empty section list also renders nothing.
    if (gameSectionsStates.isEmpty()) return

    themedContent { theme ->
        GameSectionsContent(
            sections = gameSectionsStates,
            showDividers = showDividers,
            onGameClick = onGameClick,
            onTrackingInfo = onGameImpression,
            onFetchMore = onFetchMore,
            sectionId = requestId
        ).renderSections(theme)
    }
}

/**
 * The root composable for the game page layout.
 * Uses the given GamePageViewModel as a parameter, consumes its state, and handles user interactions.
 */
@Composable
fun GamePageScreen(
    viewModel: GamePageViewModel,
    showDividers: Boolean = false
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state recomposes the page.
    val pageState = viewModel.gamePageState.collectAsStateWithLifecycle().value

    GamePageContent(
        pageState = pageState,
        showDividers = showDividers,
        onGameClick = object : Function1<GraphQLGame, Unit> {
            // Each callback object only forwards its argument to the matching view model method.
            override fun invoke(game: GraphQLGame) {
                viewModel.onGameClicked(game)
            }
        },
        onGameImpression = object : Function1<GameTrackingInfo, Unit> {
            override fun invoke(trackingInfo: GameTrackingInfo) {
                viewModel.onGameImpression(trackingInfo)
            }
        },
        onFetchMore = object : Function1<FetchMoreGamesBySectionParams, Unit> {
            override fun invoke(gameSectionState: FetchMoreGamesBySectionParams) {
                viewModel.fetchMoreGamesForSection(gameSectionState)
            }
        },
    )
}
