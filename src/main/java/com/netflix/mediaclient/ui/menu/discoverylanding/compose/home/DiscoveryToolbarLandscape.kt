/*
 * Builds a Material 3 top app bar whose title is a remote image, taken from a URL held in a
 * StateFlow, and whose action slot is ProfileIcon. The bar stays transparent until the shared
 * scroll behavior reports content scrolled under it, and then it takes the app-bar palette colour.
 * The caller owns that scroll behavior and must attach its nested-scroll connection to the
 * scrolling content for the colour change to happen.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.RemoteImage
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

import app.theme.ThemeColors

/** The landscape menu's pinned toolbar: the game's logo at the start, the profile icon (opening the menu) at the end. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscoveryToolbarLandscape(
    userProfile: StateFlow<UserProfile?>,
    gameImageFlow: StateFlow<String?>,
    scrollBehavior: TopAppBarScrollBehavior,
    onProfileIconClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collected with the lifecycle, so a new URL recomposes the title, and collection pauses while
    // the screen is below STARTED.
    val gameImageUrl by gameImageFlow.collectAsStateWithLifecycle()
    TopAppBar(
        title = {
            RemoteImage(
                gameImageUrl,
                null,
                Modifier.size(70.dp, 30.dp),
                contentScale = ContentScale.Fit,
            )
        },
        modifier = modifier.fillMaxWidth(),
        actions = { ProfileIcon(userProfile, onProfileIconClick) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = ThemeColors.composeColor(Token.Color.Palette.AppBar),
        ),
        scrollBehavior = scrollBehavior,
    )
}
