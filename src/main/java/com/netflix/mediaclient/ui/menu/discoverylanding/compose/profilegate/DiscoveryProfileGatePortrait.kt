/*
 * Builds the portrait profile-gate screen in Compose: a transparent Scaffold whose collapsing top
 * bar shows the user profile toolbar and whose body shows either an error notice or the discovery
 * page. The view-state flow is collected with lifecycle awareness, and each new value flows into
 * ProfileGateContent, which decides between the error branch and the page. The scroll behaviour is
 * shared by the toolbar and by the Scaffold's nested-scroll connection, so scrolling the content
 * collapses the bar. A bottom menu is overlaid only while a local flag is set. Test tags come from
 * file-level variables filled in by initStrings.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.liveData

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.fakeMenuABoutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.FakeDiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.BottomMenu
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ErrorNoticePortrait
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import com.netflix.mediaclient.util.withTestTag

import app.achievements.defaults.AchievementDefaults
import app.achievements.defaults.ElementConfigFactory
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.decodeString
import app.profile.UserProfileImpl
import androidx.compose.material3.Scaffold

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * DiscoveryProfileGate (portrait) - Compose version
 */
@Composable
fun DiscoveryProfileGatePortrait(
    viewState: StateFlow<DiscoveryViewState>,
    userProfileFlow: StateFlow<UserProfile?>,
    aboutGameLiveData: LiveData<MenuAboutGame>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier
) {

    // Collect state
    val state = viewState.collectAsStateWithLifecycle()
    // The behaviour is told the content is empty when data is null, sections are null or the list
    // has no items; keying remember on state.value recomputes this on every new view state instead
    // of freezing the first answer.
    val scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults
        .exitUntilCollapsedScrollBehavior(
            state = rememberTopAppBarState(),
            canScroll = remember { true },
            isContentEmpty = remember(state.value) {
                (state.value.data?.sections ?: emptyList()).isEmpty()
            }
        )

    // The flag starts false, so the bottom menu is hidden on first composition; it lives only as
    // long as this composable stays in the composition.
    val showBottomMenu = remember {
        mutableStateOf(false)
    }

    Box(
        modifier = modifier.withTestTag(rootTag)
    ) {
        // The Scaffold and its container are transparent, so whatever the caller paints behind the
        // Box shows through; the preview uses that to put a cyan backdrop behind a black modifier.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 0.dp)
                .background(Color.Transparent)
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                ProfileGateToolbar(
                    userProfile = userProfileFlow,
                    eventHandler = eventHandler,
                    scrollBehavior = scrollBehavior,
                    modifier = Modifier.withTestTag(toolbarModifierTag)
                )
            },
            containerColor = Color.Transparent,
            content = {
                ProfileGateContent(
                    scaffoldScope = this,
                    state = state.value,
                    contentPadding = it,
                    eventHandler = eventHandler,
                    modifier = Modifier.withTestTag(contentModifierTag)
                )

                if (showBottomMenu.value) {
                    // The fourth argument is the dismiss callback; it clears the flag, and the
                    // next recomposition removes the menu from the tree.
                    BottomMenu(
                        userProfileFlow,
                        eventHandler,
                        aboutGameLiveData,
                        { showBottomMenu.value = false },
                        Modifier.withTestTag(bottomMenuModifierTag)
                    )
                }
            }
        )
    }
}

/**
 * Shows the error notice only when loading failed and there is no data at all; a failed reload
 * that still has earlier data keeps showing the page.
 */
@Composable
internal fun ProfileGateContent(
    scaffoldScope: BoxScope,
    state: DiscoveryViewState,
    contentPadding: PaddingValues,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    // Subtracts the 70 dp that is handed back as scroll padding below, clamped at zero; for
    // example 120 dp of Scaffold top padding becomes 50 dp, while 64 dp would be -6 dp and becomes
    // 0.
    fun PaddingValues.calculateTopPaddingMoved(): Dp {
        return (calculateTopPadding() - 70.dp)
            .coerceAtLeast(0.dp)
    }

    // Error handling
    if (state.pageLoadingState == LoadingState.ERROR && state.data == null) {
        Column(
            verticalArrangement = Arrangement.Bottom,
            modifier = modifier.fillMaxSize()
        ) {
            ErrorNoticePortrait(
                modifier = modifier.withTestTag(errorNoticeTag)
            )
        }
        // Returning here keeps the discovery page from also being composed beneath the error
        // notice.
        return
    }

    // DEPP content

    DiscoveryDeppPage(
        viewState = state,
        handler = eventHandler,
        modifier = scaffoldScope.run {
            // Running in scaffoldScope makes matchParentSize available, so the page takes the
            // enclosing box's size after the shrunken top padding and the full bottom padding are
            // applied.
            Modifier
                .padding(
                    top = contentPadding.calculateTopPaddingMoved(),
                    bottom = contentPadding.calculateBottomPadding(),
                    start = 0.dp,
                    end = 0.dp
                )
                .matchParentSize()
                .withTestTag(deppageTag)
        },
        scrollPadding = PaddingValues(
            top = 70.dp
        ),
    )
}

/**
 * Renders the screen with an empty view state, a profile built from empty achievement defaults,
 * the fake event handler and a live-data source that emits one fake about-game value.
 */
@Preview
@Composable
fun DiscoveryProfileGatePortraitPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan)
    ) {
        val userProfile =
            MutableStateFlow<UserProfile>(
                UserProfileImpl(
                    ElementConfigFactory.createConfig(AchievementDefaults.emptyBuilder, false, "")
                )
            )
        val state = MutableStateFlow(DiscoveryViewState())
        val eventHandler = FakeDiscoveryMenuFragmentEventHandler
        val aboutGame = liveData {
            emit(fakeMenuABoutGame)
        }
        DiscoveryProfileGatePortrait(
            state,
            userProfile,
            aboutGame,
            eventHandler,
            modifier = Modifier
                .background(Color.Black)
        )
    }
}

/**
 * These tags are reassigned by initStrings when the file-level property stringsInitialized is
 * initialised.
 */
private var deppageTag = ""
private var errorNoticeTag = ""
private var rootTag = ""
private var toolbarModifierTag = ""
private var contentModifierTag = ""
private var bottomMenuModifierTag = ""

// Declared after the tags so their initial values do not overwrite the decoded ones.
private val stringsInitialized = initStrings()

/**
 * When repeat is true it first runs a nested pass with the default false, then assigns every tag
 * again; with the default it assigns each of the six tags once from decodeString.
 */
private fun initStrings(
    repeat: Boolean = false,
) {
    if (repeat) {
        initStrings()
    }

    deppageTag = decodeString("")
    errorNoticeTag = decodeString("")

    rootTag = decodeString("")
    toolbarModifierTag = decodeString("")

    bottomMenuModifierTag = decodeString("")

    contentModifierTag = decodeString("")
}
