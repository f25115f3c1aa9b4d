/*
 * Builds the landscape discovery home screen from state flows and LiveData supplied by the caller.
 * DiscoveryHomeLandscape collects the view state and hosts a Scaffold whose top bar opens a bottom
 * menu through a remembered flag. DiscoveryHomeContentLandscape chooses one of three layouts from
 * connectivity and page state: an offline notice, a half-and-half split of game info and the DEPP
 * page, or an error notice. Two preview composables feed fixed fake values through the same entry
 * point, one offline and one online.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.liveData
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.fakeMenuABoutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.FakeDiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.BottomMenu
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.EmptyDeppContentScaffold
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ErrorNoticeLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.OfflineNoticeLandscape
import com.netflix.mediaclient.util.withTestTag as tagged
import com.netflix.nfgsdk.R
import app.achievements.defaults.AchievementDefaults
import app.achievements.defaults.ElementConfigFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.profile.UserProfileImpl
import app.theme.ThemeLocals.LocalTheme
import app.theme.ThemeColors.resolveColor
import app.theme.ThemeColors.composeColor as themedColor
import unnamed.AchievementsSection as AchievementUi

/**
 * Test tags attached through the aliased withTestTag, one to each major node, so tests can find
 * the home box, toolbar, content, menu, game info, notices and DEPP page.
 */
private val homeTag: String = decodeString("")

private val previewGameTitle: String = decodeString("")

private val toolbarTag: String = decodeString("")

private val contentTag: String = decodeString("")

private val bottomMenuTag: String = decodeString("")

private val gameInfoTag: String = decodeString("")

private val offlineNoticeTag: String = decodeString("")

private val errorNoticeTag: String = decodeString("")

private val deppPageTag: String = decodeString("")

/**
 * Entry composable for the screen. Only viewState is collected here; the other flows and LiveData
 * are passed down and collected by the children that read them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscoveryHomeLandscape(
    internetState: StateFlow<InternetState>,
    viewState: StateFlow<DiscoveryViewState>,
    currentGame: StateFlow<CurrentGame>,
    selectProfileTextFlow: StateFlow<String?>,
    playBtnTextRes: Int,
    isKid: Boolean,
    userProfile: StateFlow<UserProfile?>,
    achievementsFlow: LiveData<AchievementCount>,
    aboutGame: LiveData<MenuAboutGame>,
    uiEventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    // Collected only while the lifecycle is at least STARTED, so updates stop while the screen is
    // in the background.
    val viewStateValue by viewState.collectAsStateWithLifecycle()
    // The state is remembered, so the top bar keeps its scroll position across recompositions; the
    // nested scroll connection below routes content scroll events to it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // The only state this screen owns; the toolbar sets it to true and the bottom menu's close
    // callback sets it back to false.
    var menuOpen by remember { mutableStateOf(false) }

    // The outer Box applies the caller's modifier and the home tag, while the Scaffold inside
    // always fills it.
    Box(modifier = modifier.fillMaxSize().tagged(homeTag)) {
        // The content lambda ignores the Scaffold's inner padding, so the content is laid out over
        // the full area, with fixed top paddings further down rather than the Scaffold's insets.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 0.dp)
                .background(Color.Transparent)
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                val openMenu: () -> Unit = remember { { menuOpen = true } }
                DiscoveryToolbarLandscape(
                    userProfile,
                    selectProfileTextFlow,
                    scrollBehavior,
                    openMenu,
                    Modifier.tagged(toolbarTag),
                )
            },
            containerColor = Color.Transparent,
        ) { _: PaddingValues ->
            DiscoveryHomeContentLandscape(
                internetState,
                viewStateValue,
                currentGame,
                achievementsFlow,
                playBtnTextRes,
                isKid,
                uiEventHandler,
                Modifier.tagged(contentTag),
            )
            // While the flag is true, the menu is composed after the content inside the same
            // Scaffold body, so it draws on top of it.
            if (menuOpen) {
                // Remembering the lambda keeps the same instance across recompositions, so
                // BottomMenu does not see a new callback each time; the toolbar's openMenu uses
                // the same approach.
                val closeMenu: () -> Unit = remember { { menuOpen = false } }
                BottomMenu(
                    userProfile,
                    uiEventHandler,
                    aboutGame,
                    closeMenu,
                    Modifier.tagged(bottomMenuTag),
                )
            }
        }
    }
}

/**
 * Offline preview: feeds InternetState.OFFLINE, so the content takes its first branch and shows
 * the offline notice next to the game info.
 */
@Composable
fun DiscoveryHomeLandscapeOfflinePreview() {
    // The cyan backdrop around the black-backed screen makes the screen's bounds visible.
    Box(modifier = Modifier.fillMaxSize().background(Color.Cyan)) {
        val internetState = MutableStateFlow(InternetState.OFFLINE)
        val viewState = MutableStateFlow(DiscoveryViewState())
        val currentGame = MutableStateFlow(CurrentGame(previewGameTitle))
        val selectProfileText = MutableStateFlow<String?>(null)
        // The LiveData blocks are remembered and each emits one fixed value, the fake about-game
        // data and a fixed AchievementCount, so the previews need no repository.
        val aboutGameBlock: suspend LiveDataScope<MenuAboutGame>.() -> Unit =
            remember { { emit(fakeMenuABoutGame) } }
        val aboutGame = liveData(block = aboutGameBlock)
        val achievementsBlock: suspend LiveDataScope<AchievementCount>.() -> Unit =
            remember { { emit(AchievementCount(1, 10)) } }
        val achievements = liveData(block = achievementsBlock)
        // The profile is built from the empty achievements builder. The other arguments are fixed
        // as well: a play-button string resource, isKid set to true, and the fake event handler.
        val userProfile = MutableStateFlow(UserProfileImpl(ElementConfigFactory.createConfig(AchievementDefaults.emptyBuilder, false, "")))
        DiscoveryHomeLandscape(
            internetState,
            viewState,
            currentGame,
            selectProfileText,
            R.string.g2g_discovery_play_game_button,
            true,
            userProfile,
            achievements,
            aboutGame,
            FakeDiscoveryMenuFragmentEventHandler,
            Modifier.background(Color.Black),
        )
    }
}

/**
 * Online preview: identical to the offline one except for InternetState.ONLINE, so with a default
 * DiscoveryViewState its layout depends on that state's loading state and data.
 */
@Composable
fun DiscoveryHomeLandscapePreview() {
    Box(modifier = Modifier.fillMaxSize().background(Color.Cyan)) {
        val internetState = MutableStateFlow(InternetState.ONLINE)
        val viewState = MutableStateFlow(DiscoveryViewState())
        val currentGame = MutableStateFlow(CurrentGame(previewGameTitle))
        val selectProfileText = MutableStateFlow<String?>(null)
        val aboutGameBlock: suspend LiveDataScope<MenuAboutGame>.() -> Unit =
            remember { { emit(fakeMenuABoutGame) } }
        val aboutGame = liveData(block = aboutGameBlock)
        val achievementsBlock: suspend LiveDataScope<AchievementCount>.() -> Unit =
            remember { { emit(AchievementCount(1, 10)) } }
        val achievements = liveData(block = achievementsBlock)
        val userProfile = MutableStateFlow(UserProfileImpl(ElementConfigFactory.createConfig(AchievementDefaults.emptyBuilder, false, "")))
        DiscoveryHomeLandscape(
            internetState,
            viewState,
            currentGame,
            selectProfileText,
            R.string.g2g_discovery_play_game_button,
            true,
            userProfile,
            achievements,
            aboutGame,
            FakeDiscoveryMenuFragmentEventHandler,
            Modifier.background(Color.Black),
        )
    }
}

/**
 * Declared on BoxScope so it can use matchParentSize and align against the Scaffold body that
 * holds it.
 */
@Composable
fun BoxScope.DiscoveryHomeContentLandscape(
    internetState: StateFlow<InternetState>,
    viewState: DiscoveryViewState,
    currentGame: StateFlow<CurrentGame>,
    achievementsFlow: LiveData<AchievementCount>,
    playBtnTextRes: Int,
    isKid: Boolean,
    uiEventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    // Connectivity and the current game are collected here, so their changes recompose this
    // subtree rather than the whole scaffold.
    val internetStateValue by internetState.collectAsStateWithLifecycle()
    val currentGameValue by currentGame.collectAsStateWithLifecycle()

    // Connectivity is checked first: when offline, the offline notice wins even if page data is
    // loaded. The second condition keeps loaded data on screen after a later error. For example,
    // ERROR with non-null data still shows the split layout, while ERROR with null data falls to
    // the error branch.
    if (internetStateValue == InternetState.OFFLINE) {
        EmptyDeppContentScaffold(
            modifier,
            {
                AchievementUi(
                    currentGameValue.title,
                    playBtnTextRes,
                    isKid,
                    currentGameValue.buttons,
                    achievementsFlow,
                    uiEventHandler,
                    Modifier.fillMaxWidth(0.5f).tagged(gameInfoTag),
                )
            },
            { OfflineNoticeLandscape(modifier.tagged(offlineNoticeTag)) },
        )
    } else if (viewState.pageLoadingState != LoadingState.ERROR || viewState.data != null) {
        // Game info on the left half, DEPP page on the right half
        BoxWithConstraints(modifier = modifier.fillMaxSize().padding().matchParentSize()) {
            // Game info takes the left half. With a maxWidth of 800dp it gets 400dp, and the 56dp
            // top padding pushes it down, since the Scaffold's padding is discarded.
            AchievementUi(
                currentGameValue.title,
                playBtnTextRes,
                isKid,
                currentGameValue.buttons,
                achievementsFlow,
                uiEventHandler,
                Modifier
                    .width(maxWidth * 0.5f)
                    .padding(top = 56.dp)
                    .align(Alignment.CenterStart)
                    .tagged(gameInfoTag),
            )
            // The DEPP page takes the right half at full height. Its 16dp start padding is applied
            // after the width, so it falls inside that half: 400dp of width leaves 384dp of
            // content. The page also receives a 76dp top content padding and a four-colour list:
            // GradientStart, then Scrim at 0.4, 0.6 and 0.7 alpha. The last two are resolved
            // against LocalTheme.current.
            DiscoveryDeppPage(
                viewState,
                uiEventHandler,
                Modifier
                    .width(maxWidth * 0.5f)
                    .height(maxHeight)
                    .align(Alignment.CenterEnd)
                    .padding(start = 16.dp)
                    .tagged(deppPageTag),
                PaddingValues(top = 76.dp),
                listOf(
                    themedColor(Token.Color.GradientStart),
                    themedColor(Token.Color.Scrim).copy(alpha = 0.4f),
                    resolveColor(LocalTheme.current, Token.Color.Scrim).copy(alpha = 0.6f),
                    resolveColor(LocalTheme.current, Token.Color.Scrim).copy(alpha = 0.7f),
                ),
            )
        }
    } else {
        // Reached only when the state is ERROR and there is no data to show. This branch keeps the
        // offline branch's structure, with half-width game info, and swaps in the error notice.
        EmptyDeppContentScaffold(
            modifier,
            {
                AchievementUi(
                    currentGameValue.title,
                    playBtnTextRes,
                    isKid,
                    currentGameValue.buttons,
                    achievementsFlow,
                    uiEventHandler,
                    Modifier.fillMaxWidth(0.5f).tagged(gameInfoTag),
                )
            },
            { ErrorNoticeLandscape(modifier.tagged(errorNoticeTag)) },
        )
    }
}
