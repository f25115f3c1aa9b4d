/*
 * Draws the portrait top app bar of the discovery landing screen, which has two states. When
 * expanded, it shows an achievements section and a small game image. When collapsed, it shows a
 * compact continue-playing control, and a profile icon action appears in both states. Game data
 * and the image URL are collected from StateFlows, while the collapsed flag is derived from the
 * scroll behavior's collapsed fraction. The expanded section measures itself after layout and
 * writes the bar height back into remembered state, so the height passed to CustomLargeTopAppBar
 * follows the rendered content. A preview runs the composable with fixed flows and a fake event
 * handler.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.RemoteImage as NetflixImage
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.FakeDiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarSmallTokens
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.applyTonalElevation
import androidx.compose.material3.rememberTopAppBarState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.CustomLargeTopAppBar
import com.netflix.mediaclient.util.withTestTag
import app.achievements.defaults.AchievementDefaults
import app.achievements.defaults.ElementConfigFactory
import app.theme.ThemeLocals.LocalTheme
import app.theme.ThemeColors.resolveColor as themeColor
import app.theme.ThemeColors.composeColor as tokenColor
import unnamed.AchievementsSection
import app.profile.UserProfileImpl

/**
 * Title given to the preview's CurrentGame.
 */
private val defaultGameTitle = decryptString("")

/**
 * Test tag attached to the achievements section in the expanded title slot.
 */
private val modifierTagName = decryptString("")

/**
 * Test tag attached to the profile icon action.
 */
private val modifierParamName = decryptString("")

/**
 * Test tag attached to the game image in the expanded background.
 */
private val imageTag = decryptString("")

/**
 * Test tag attached to the collapsed continue-playing block.
 */
private val testTag = decryptString("")

/**
 * The two button-text parameters are plain Ints that are passed through unchanged, and the preview
 * supplies string resource ids for them. The userProfile flow goes straight to ProfileIcon, and
 * achievementsLiveData goes to AchievementsSection without being read here.
 */
@Composable
fun DiscoveryToolbarPortrait(
    userProfile: StateFlow<UserProfile?>,
    currentGameFlow: StateFlow<CurrentGame>,
    gameImageFlow: StateFlow<String?>,
    playGameButtonText: Int,
    collapsedPlayGameButtonText: Int,
    scrollBehavior: TopAppBarScrollBehavior,
    isFaceAndAvatarCaptureEnabled: Boolean,
    achievementsLiveData: LiveData<AchievementCount>,
    onProfileIconClick: () -> Unit,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, then
    // resumes with the flow's latest value.
    val currentGame by currentGameFlow.collectAsStateWithLifecycle()
    val gameImageUrl by gameImageFlow.collectAsStateWithLifecycle()
    // derivedStateOf makes readers recompose only when the Boolean flips, not on every scroll
    // frame. For example, a fraction moving from 0.5 to 0.8 causes nothing, but moving from 0.85
    // to 0.95 flips the flag to true.
    val isCollapsed by remember {
        derivedStateOf { scrollBehavior.isToolbarCollapsed() }
    }

    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Until the section has been measured, the height is half the screen height, so an 800dp-tall
    // screen starts at 400dp. The remember has no key, so only the layout callback below changes
    // this value afterwards.
    var toolbarHeight by remember {
        mutableStateOf(
            (configuration.screenHeightDp * 0.5).dp,
        )
    }
    // The same AppBar palette token supplies the scrolled container color, with tonal elevation
    // applied, and the action icon color.
    val appBarColorToken = Token.Color.Palette.AppBar
    val colors = TopAppBarDefaults.largeTopAppBarColors(
        scrolledContainerColor = MaterialTheme.colorScheme.applyTonalElevation(
            tokenColor(appBarColorToken),
            TopAppBarSmallTokens.OnScrollContainerElevation,
        ),
        actionIconContentColor = themeColor(LocalTheme.current, appBarColorToken),
    )
    // The navigation icon slot is left empty, and the zero horizontal padding keeps the bar edge
    // to edge.
    CustomLargeTopAppBar(
        title = {
            AnimatedVisibility(
                visible = !isCollapsed,
                enter = fadeIn(),
                exit = fadeOut(animationSpec = keyframes { durationMillis = 150 })
            ) {
                // Arguments are positional, so their order must match AchievementsSection's
                // parameter list.
                AchievementsSection(
                    currentGame.title,
                    playGameButtonText,
                    isFaceAndAvatarCaptureEnabled,
                    currentGame.buttons,
                    achievementsLiveData,
                    eventHandler,
                    modifier = Modifier
                        .onGloballyPositioned {
                            // The new height is the small bar's container height plus the
                            // section's measured height in dp. For example, a 600px section at
                            // density 2.0 adds 300dp. This runs on every layout pass, but writing
                            // an equal value to mutableStateOf does not trigger recomposition.
                            toolbarHeight = TopAppBarSmallTokens.ContainerHeight +
                                with(density) { it.size.height.toDp() }
                        }.withTestTag(modifierTagName),
                )
            }
        },
        navigationIcon = {},
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp),
        actions = {
            ProfileIcon(
                userProfile,
                { onProfileIconClick() },
                modifier = Modifier.withTestTag(modifierParamName),
            )
        },
        backgroundContent = {
            AnimatedVisibility(
                visible = !isCollapsed,
                enter = fadeIn(),
                exit = fadeOut(animationSpec = keyframes { durationMillis = 150 }),
            ) {
                // The full-size box gives the image an area to align against.
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    // The URL may be null because the flow is nullable. The image is pinned to the
                    // end edge in a 70x30dp slot, and Fit scales it inside that slot without
                    // cropping.
                    NetflixImage(
                        gameImageUrl,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .align(Alignment.CenterEnd)
                            .size(70.dp, 30.dp)
                            .withTestTag(imageTag),
                        contentScale = ContentScale.Fit,
                    )
                }
            }

            AnimatedVisibility(
                visible = isCollapsed,
                enter = fadeIn(),
                exit = fadeOut(animationSpec = keyframes { durationMillis = 150 }),
            ) {
                // This block is visible exactly when the expanded blocks are not, so during the
                // 150 ms fade-out the outgoing and incoming content can briefly overlap.
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    // Only the collapsed button text is passed here, and it shares the same event
                    // handler as the expanded section.
                    ContinuePlayingCollapsed(
                        collapsedPlayGameButtonText,
                        eventHandler,
                        modifier = Modifier
                            .withTestTag(testTag),
                    )
                }
            }
        },
        colors = colors,
        scrollBehavior = scrollBehavior,
        height = toolbarHeight,
    )
}

/**
 * The bar counts as collapsed only above 90%, so a fraction of exactly 0.9 still counts as
 * expanded and shows the full section.
 */
private fun TopAppBarScrollBehavior.isToolbarCollapsed(): Boolean = this.state.collapsedFraction > 0.9

@Preview
@Composable
fun DiscoveryToolbarPortraitPreview() {
    // The cyan backdrop shows whatever area the black-backed toolbar does not cover.
    Box(modifier = Modifier.fillMaxSize().background(color = Color.Cyan)) {

        // The profile is built from an empty achievement-defaults config.
        val userProfileFlow = MutableStateFlow(
            UserProfileImpl(
                ElementConfigFactory.createConfig(AchievementDefaults.emptyBuilder, false, "")
            )
        )
        // Only the title is set; the remaining CurrentGame fields keep their defaults.
        val currentGameFlow = MutableStateFlow(CurrentGame(title = defaultGameTitle))

        // A null URL previews the image slot with no image loaded.
        val gameImageFlow = MutableStateFlow<String?>(null)

        // String resource ids for the expanded and collapsed button labels.
        val playGameButtonText = com.netflix.nfgsdk.R.string.g2g_discovery_play_game_button
        val collapsedPlayGameButtonText = com.netflix.nfgsdk.R.string.g2g_discovery_play
        // The scroll state starts uncollapsed, so the preview renders the expanded state.
        val fixedTopAppBarScrollFraction = rememberTopAppBarState()

        // exitUntilCollapsed keeps the bar shrinking while content scrolls, and canScroll always
        // returns true.
        val fixedScrollBehavior =
                TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
                    fixedTopAppBarScrollFraction,
                    canScroll = remember { true },
                )


        DiscoveryToolbarPortrait(
            userProfile = userProfileFlow,
            currentGameFlow = currentGameFlow,
            gameImageFlow = gameImageFlow,
            playGameButtonText = playGameButtonText,
            collapsedPlayGameButtonText = collapsedPlayGameButtonText,
            scrollBehavior = fixedScrollBehavior,
            isFaceAndAvatarCaptureEnabled = false,
            eventHandler = FakeDiscoveryMenuFragmentEventHandler,
            achievementsLiveData = liveData<AchievementCount> {
                // Emits a single count of 2 and 10 once the LiveData gains an observer.
                emit(AchievementCount(2, 10))
            },
            modifier = Modifier.background(color = Color.Black),
            onProfileIconClick = {},
        )
    }
}

// The decoder this file's blanked labels are written for; it recovers no text and hands its input back.
private fun decryptString(s: String): String = s
