/*
 * Draws a landscape profile gate whose layout depends on the discovery view state. The view-state
 * flow is collected in a lifecycle-aware way, so each new state recomposes the screen. When the
 * page has data, or is not in error, the profile gate and the discovery page sit side by side.
 * Otherwise a scaffold shows the profile gate above a landscape error notice. The profile flow and
 * the event handler are passed unchanged to every child that takes them.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.FakeDiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.EmptyDeppContentScaffold
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ErrorNoticeLandscape
import com.netflix.mediaclient.util.withTestTag as testTag
import app.achievements.defaults.AchievementDefaults
import app.achievements.defaults.ElementConfigFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.profile.UserProfileImpl
import app.theme.ThemeLocals.LocalTheme
import app.theme.ThemeColors.resolveColor
import app.theme.ThemeColors.composeColor as themedColor

/**
 * Test tags for locating each branch's elements in UI tests; each is attached through the aliased
 * withTestTag extension.
 */
private val rowTag: String = ""
private val paddingTag: String = ""
private val pageTag: String = ""
private val errorPaddingTag: String = ""
private val errorNoticeTag: String = ""

@Composable
fun DiscoveryProfileGateLandscape(
    viewStateFlow: StateFlow<DiscoveryViewState>,
    profileFlow: StateFlow<UserProfile?>,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    val viewState by viewStateFlow.collectAsStateWithLifecycle()
    // The error layout is chosen only when both hold: the loading state is ERROR and data is null.
    // For example, ERROR with data already loaded still shows the full page, as does any non-error
    // state with null data.
    if (viewState.pageLoadingState != LoadingState.ERROR || viewState.data != null) {
        // The caller's modifier goes on the outer Row. Both columns use weight 1f, so each gets
        // half the width.
        Row(modifier.fillMaxSize().testTag(rowTag), horizontalArrangement = Arrangement.SpaceEvenly) {
            Column(
                modifier = Modifier.fillMaxSize().weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                // The profile gate is centered vertically in its half, with 16dp of horizontal
                // inset.
                ProfileGateExpanded(
                    profileFlow,
                    handler,
                    modifier = Modifier.padding(horizontal = 16.dp).testTag(paddingTag)
                )
            }
            Column(Modifier.fillMaxWidth().weight(1f)) {
                // The gradient list holds two colors for the same token: one from themedColor, one
                // resolved against the current LocalTheme value.
                DiscoveryDeppPage(
                    viewState = viewState,
                    handler = handler,
                    modifier = Modifier.fillMaxSize().testTag(pageTag),
                    colors = listOf(
                        themedColor(Token.Color.GradientBackground.Primary),
                        resolveColor(
                            LocalTheme.current,
                            Token.Color.GradientBackground.Primary,
                        ),
                    ),
                )
            }
        }
    } else {
        // The scaffold takes its two content lambdas by position, so swapping them would swap the
        // profile gate and error slots.
        EmptyDeppContentScaffold(
            modifier,
            {
                ProfileGateExpanded(
                    profileFlow,
                    handler,
                    modifier = Modifier.padding(horizontal = 16.dp).testTag(errorPaddingTag),
                )
            },
            {
                // The caller's modifier is used twice in this branch: once on the scaffold and
                // again here with the error notice's tag.
                ErrorNoticeLandscape(modifier.testTag(errorNoticeTag))
            },
        )
    }
}

/**
 * The preview renders the screen in isolation with in-memory flows and a fake handler, so no real
 * service is needed.
 */
@Preview
@Composable
fun DiscoveryProfileGateLandscapePreview() {
    Box(Modifier.fillMaxSize().background(Color.Cyan)) {
        // The branch shown depends on the default loading state and data of a fresh
        // DiscoveryViewState.
        DiscoveryProfileGateLandscape(
            viewStateFlow = MutableStateFlow(DiscoveryViewState()),
            profileFlow = MutableStateFlow(
                UserProfileImpl(
                    ElementConfigFactory.createConfig(
                        AchievementDefaults.emptyBuilder,
                        false,
                        "",
                    ),
                ),
            ),
            handler = FakeDiscoveryMenuFragmentEventHandler,
            modifier = Modifier.background(Color.Black),
        )
    }
}
