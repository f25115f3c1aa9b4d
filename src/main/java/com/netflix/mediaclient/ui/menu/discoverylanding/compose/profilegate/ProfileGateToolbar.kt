/*
 * Wraps ProfileGateExpanded in a large top app bar that collapses as the page scrolls. The header
 * fades out once the bar is more than 90 percent collapsed and fades back in below that. The bar's
 * height is not fixed: it follows the header's measured height, kept in remembered state, so a
 * taller header grows the bar. Colours come from the app-bar palette token, with tonal elevation
 * added once content scrolls under the bar.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow

import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.CustomLargeTopAppBar
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarDefaults
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.TopAppBarSmallTokens
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.applyTonalElevation

import app.theme.ThemeColors
import app.theme.ThemeLocals.LocalTheme

/** The portrait profile gate's toolbar: [ProfileGateExpanded] while expanded, collapsing as the page scrolls. */
@Composable
fun ProfileGateToolbar(
    userProfile: StateFlow<UserProfile?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
) {
    // derivedStateOf turns the continuous collapsed fraction into a boolean, so the toolbar
    // recomposes only when the fraction crosses 0.9; for example, 0.85 keeps the header shown and
    // 0.95 hides it.
    val isCollapsed by remember { derivedStateOf { scrollBehavior.state.collapsedFraction > 0.9 } }
    val density = LocalDensity.current
    // Starts at the small bar's height until the header is measured, and keeps its last value
    // after the header fades out, since nothing resets it.
    var toolbarHeight by remember { mutableStateOf(TopAppBarSmallTokens.ContainerHeight) }
    val appBarColorToken = Token.Color.Palette.AppBar
    CustomLargeTopAppBar(
        title = {
            AnimatedVisibility(visible = !isCollapsed, enter = fadeIn(), exit = fadeOut()) {
                ProfileGateExpanded(
                    userProfile,
                    eventHandler,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .onGloballyPositioned {
                            // Adds the header's measured height, converted from pixels with the
                            // current density, to the small bar's height; a header 200px tall at
                            // density 2.5 adds 80dp.
                            toolbarHeight = TopAppBarSmallTokens.ContainerHeight +
                                with(density) { it.size.height.toDp() }
                        },
                )
            }
        },
        modifier = modifier.fillMaxWidth(),
        colors = TopAppBarDefaults.largeTopAppBarColors(
            scrolledContainerColor = MaterialTheme.colorScheme.applyTonalElevation(
                ThemeColors.composeColor(appBarColorToken),
                TopAppBarSmallTokens.OnScrollContainerElevation,
            ),
            actionIconContentColor = ThemeColors.resolveColor(LocalTheme.current, appBarColorToken),
        ),
        scrollBehavior = scrollBehavior,
        height = toolbarHeight,
    )
}
