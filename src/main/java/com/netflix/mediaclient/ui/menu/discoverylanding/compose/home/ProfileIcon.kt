/*
 * Shows the current profile's avatar as a 32dp tile with 4dp rounded corners. It layers a remote
 * image over a themed account icon in one Box, so the icon shows wherever the image doesn't cover
 * it. The profile is read from a StateFlow, so a profile switch recomposes the image, and taps go
 * straight to the caller's callback.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.RemoteImage
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

import app.icon.HawkinsIconThemed

/** The current profile's avatar (the account icon until it loads); a tap calls [onClick]. */
@Composable
fun ProfileIcon(
    userProfile: StateFlow<UserProfile?>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val profile by userProfile.collectAsStateWithLifecycle()
    // Padding comes before size and clickable, so the 16dp margins sit outside the 32dp tile and
    // don't take taps; clip comes before clickable, so the press ripple keeps the rounded corners.
    Box(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .size(32.dp)
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick),
    ) {
        HawkinsIconThemed(
            HawkinsIcon.AccountIcon,
            null,
            Modifier.align(Alignment.Center),
            tint = Token.Color.ForegroundPrimary,
        )
        RemoteImage(
            profile?.avatarUrl,
            null,
            Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }
}
