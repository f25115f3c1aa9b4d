/*
 * Renders the portrait discovery home screen in Compose. DiscoveryHomePortrait collects
 * connectivity and view-state flows and builds a collapsing top bar whose scroll behavior depends
 * on whether the page has sections. It passes the scaffold's inner padding to
 * DiscoveryHomePortraitContent, which picks one of three bodies: an offline notice, an error
 * notice, or the DiscoveryDeppPage. A remembered showMenu flag is set by the toolbar and cleared
 * by the menu's dismiss callback, and it decides whether BottomMenu is drawn. Test tags for each
 * region come from strings produced by decodeString, which fills the shared decodeTable on its
 * first call.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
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
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ErrorNoticePortrait
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.OfflineNoticePortrait
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import com.netflix.mediaclient.util.withTestTag as tagged
import com.netflix.nfgsdk.R

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import app.profile.UserProfileImpl
import app.achievements.defaults.AchievementDefaults
import app.achievements.defaults.ElementConfigFactory
import androidx.compose.material3.Scaffold as ScaffoldLayout
import app.theme.ThemeLocals.LocalTheme
import app.theme.ThemeColors.composeColor as colorOf
import app.theme.ThemeColors.resolveColor

// Lookup table used to restore the scrambled strings below; built on first use.
@JvmField
var decodeTable: CharArray? = null

/**
 * decodeTable is declared above these vals, so it already holds null when the first of them calls
 * decodeString and triggers the table build.
 */
private val previewGameId = decodeString("")
private val offlineNoticeTag = decodeString("")
private val errorNoticeTag = decodeString("")
private val deppPageTag = decodeString("")
private val rootTag = decodeString("")
private val toolbarTag = decodeString("")
private val contentTag = decodeString("")
private val bottomMenuTag = decodeString("")

/**
 * The preview fixes connectivity at OFFLINE, so DiscoveryHomePortraitContent takes its first
 * branch and shows the offline notice whatever the DiscoveryViewState holds.
 */
@Composable
fun DiscoveryHomePortraitOfflinePreview() {
    Box(modifier = Modifier.fillMaxSize().background(Color.Cyan)) {
        DiscoveryHomePortrait(
            internetStateFlow = MutableStateFlow(InternetState.OFFLINE),
            discoveryUiStateFlow = MutableStateFlow(DiscoveryViewState()),
            error = MutableStateFlow(null),
            aboutGame = liveData { emit(fakeMenuABoutGame) },
            eventHandler = FakeDiscoveryMenuFragmentEventHandler,
            userProfileFlow = MutableStateFlow(UserProfileImpl(ElementConfigFactory.createConfig(AchievementDefaults.emptyBuilder, false, ""))),
            currentGameFlow = MutableStateFlow(CurrentGame(previewGameId)),
            playText = R.string.g2g_discovery_play_game_button,
            playText2 = R.string.g2g_discovery_play,
            pinotEnabled = true,
            modifier = Modifier.background(Color.Black),
            myGamesCount = liveData { emit(AchievementCount(2, 10)) },
        )
    }
}

/**
 * This is the online counterpart of the offline preview. With DiscoveryViewState() the body shown
 * depends on that class's default pageLoadingState and data.
 */
@Composable
fun DiscoveryHomePortraitPreview() {
    Box(modifier = Modifier.fillMaxSize().background(Color.Cyan)) {
        DiscoveryHomePortrait(
            internetStateFlow = MutableStateFlow(InternetState.ONLINE),
            discoveryUiStateFlow = MutableStateFlow(DiscoveryViewState()),
            error = MutableStateFlow(null),
            eventHandler = FakeDiscoveryMenuFragmentEventHandler,
            aboutGame = liveData { emit(fakeMenuABoutGame) },
            userProfileFlow = MutableStateFlow(UserProfileImpl(ElementConfigFactory.createConfig(AchievementDefaults.emptyBuilder, false, ""))),
            currentGameFlow = MutableStateFlow(CurrentGame(previewGameId)),
            playText = R.string.g2g_discovery_play_game_button,
            playText2 = R.string.g2g_discovery_play,
            pinotEnabled = true,
            modifier = Modifier.background(Color.Black),
            myGamesCount = liveData { emit(AchievementCount(2, 10)) },
        )
    }
}

/**
 * Offline takes priority over every other state. The error notice appears only when loading failed
 * and no data exists at all, so a failed load that still has data keeps showing the page.
 */
@Composable
fun BoxScope.DiscoveryHomePortraitContent(
    isOffline: Boolean,
    state: DiscoveryViewState,
    padding: PaddingValues,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    colors: List<Color>,
    modifier: Modifier = Modifier,
) {
    if (isOffline) {
        // Arrangement.Bottom places the notice at the bottom of the full-size column.
        Column(modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom) {
            OfflineNoticePortrait(modifier.tagged(offlineNoticeTag))
        }
    } else if (state.pageLoadingState == LoadingState.ERROR && state.data == null) {
        Column(modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom) {
            ErrorNoticePortrait(modifier.tagged(errorNoticeTag))
        }
    } else {
        // The page adds its own 70dp top content padding, so that amount is subtracted from the
        // scaffold's top padding to avoid counting it twice. For example, a 120dp scaffold top
        // padding becomes a 50dp outer offset plus the 70dp inner padding, which still totals
        // 120dp.
        val topInset = 70.dp
        val contentPadding = PaddingValues(top = topInset)
        // The page starts below the inset, never above the parent's top edge.
        val top = (padding.calculateTopPadding() - topInset).coerceAtLeast(0.dp)
        // matchParentSize sizes the page to the enclosing Box without taking part in that Box's
        // measurement. The scaffold's bottom padding is passed through unchanged.
        DiscoveryDeppPage(
            state,
            eventHandler,
            modifier
                .padding(0.dp, top, 0.dp, padding.calculateBottomPadding())
                .matchParentSize()
                .tagged(deppPageTag),
            contentPadding,
            colors,
        )
    }
}

/**
 * This must run in a composition with a lifecycle owner, because collectAsStateWithLifecycle only
 * collects while the lifecycle is at least STARTED. The default heroGradientColors reads
 * LocalTheme.current, so that default is also resolved during composition.
 */
@Composable
fun DiscoveryHomePortrait(
    internetStateFlow: StateFlow<InternetState>,
    discoveryUiStateFlow: StateFlow<DiscoveryViewState>,
    currentGameFlow: StateFlow<CurrentGame>,
    error: StateFlow<String?>,
    playText: Int,
    playText2: Int,
    pinotEnabled: Boolean,
    myGamesCount: LiveData<AchievementCount>,
    userProfileFlow: StateFlow<UserProfile?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    aboutGame: LiveData<MenuAboutGame>,
    modifier: Modifier = Modifier,
    heroGradientColors: List<Color> = listOf(
        colorOf(Token.Color.GradientColor.Base),
        resolveColor(LocalTheme.current, Token.Color.GradientColor.Base),
    ),
) {
    // Only OFFLINE is tested for, so every other InternetState value is treated as online.
    val isOffline = internetStateFlow.collectAsStateWithLifecycle().value == InternetState.OFFLINE
    val viewState by discoveryUiStateFlow.collectAsStateWithLifecycle()
    val topAppBarState = rememberTopAppBarState()
    // The value is recomputed only when viewState changes. Null data, null sections and an empty
    // sections list all count as an empty page, and the result goes to the scroll behavior as
    // isContentEmpty.
    val isPageEmpty = remember(viewState) {
        val elements = viewState.data?.sections
        elements == null || elements.isEmpty()
    }
    // The behavior's nestedScrollConnection is attached to the scaffold below, so scrolling inside
    // the page body updates topAppBarState.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        topAppBarState,
        isContentEmpty = isPageEmpty,
    )
    // The flag survives recomposition but resets to false when this composable leaves the
    // composition. The toolbar's callback sets it and BottomMenu's dismiss callback clears it.
    var showMenu by remember { mutableStateOf(false) }
    Box(modifier = modifier.tagged(rootTag)) {
        // The transparent background and container colour let whatever lies behind the root Box
        // show through the scaffold.
        ScaffoldLayout(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 0.dp)
                .background(Color.Transparent)
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            {
                // The toolbar receives the same scrollBehavior that is wired into nestedScroll, so
                // it collapses and expands with the page's scrolling.
                DiscoveryToolbarPortrait(
                    userProfileFlow,
                    currentGameFlow,
                    error,
                    playText,
                    playText2,
                    scrollBehavior,
                    pinotEnabled,
                    myGamesCount,
                    { showMenu = true },
                    eventHandler,
                    Modifier.tagged(toolbarTag),
                )
            },
            containerColor = Color.Transparent,
        ) { padding ->
            DiscoveryHomePortraitContent(
                isOffline,
                viewState,
                padding,
                eventHandler,
                heroGradientColors,
                Modifier.tagged(contentTag),
            )
            // BottomMenu is emitted after the content within the scaffold body, so it is drawn
            // above the page.
            if (showMenu) {
                BottomMenu(
                    userProfileFlow,
                    eventHandler,
                    aboutGame,
                    { showMenu = false },
                    Modifier.tagged(bottomMenuTag),
                )
            }
        }
    }
}

/**
 * On the first call this builds decodeTable. It then XORs each character of s with the table entry
 * at the same index. result starts zero-filled, so each output character is just that XOR. Inputs
 * must be no longer than the 32767 table entries.
 */
fun decodeString(s: String): String {
    if (decodeTable == null) {
        // After the modulo, each table entry holds the running seed, which stays within 0..62. The
        // seed is at most 62 and i is below 32767, so the sum cannot overflow an Int.
        decodeTable = CharArray(32767)
        var seed = 3
        for (i in 0 until 32767) {
            seed = (seed + (seed xor i) + 122) % 63
            decodeTable!![i] = seed.toChar()
        }
    }
    val result = CharArray(s.length)
    val chars = s.toCharArray()
    for (i in s.indices) {
        // The XOR of two 16-bit char codes still fits in 16 bits, so toChar loses nothing here.
        result[i] = (result[i].code + (chars[i].code xor decodeTable!![i].code)).toChar()
    }
    return String(result)
}
