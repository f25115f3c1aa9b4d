/*
 * Lays out a left-aligned column holding a 64dp rounded avatar tile, the profile's name and a
 * medium primary button. The profile is collected from a StateFlow, so every part follows the
 * current profile as it changes. A tap on the button becomes an OpenProfileSelector event for the
 * handler the caller passes.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.RemoteImage
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.nfgsdk.R

import app.icon.HawkinsIconThemed
import app.typography.FontFamilyRef
import app.ui.components.ThemedText
import app.ui.iconbutton.Button
import app.ui.iconbutton.ButtonSize
import app.ui.iconbutton.ButtonVariant

/** The profile gate's header: the current profile's avatar and name, and the button that opens the profile picker. */
@Composable
fun ProfileGateExpanded(
    profileFlow: StateFlow<UserProfile?>,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    val profile by profileFlow.collectAsStateWithLifecycle()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The account icon is drawn first and the remote avatar over it at full size, so the icon
        // shows only where the image leaves the tile uncovered.
        Box(modifier = Modifier.size(64.dp).clip(RoundedCornerShape(6.dp))) {
            HawkinsIconThemed(
                HawkinsIcon.AccountIcon,
                null,
                Modifier.align(Alignment.Center),
                tint = Token.Color.ForegroundPrimary,
            )
            RemoteImage(profile?.avatarUrl, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        // The name is left out while the profile is null, so the column then holds only the avatar
        // and the button.
        profile?.let {
            ThemedText(
                text = it.profileName,
                color = Token.Color.ForegroundPrimary,
                textStyle = FontFamilyRef.BodyLargeStyle,
            )
        }
        // The 4dp top padding adds to the column's 12dp spacing, putting 16dp between the name (or
        // the avatar) and the button.
        Button(
            variant = ButtonVariant.Primary,
            label = stringResource(R.string.g2g_discovery_switch_profile),
            onClick = { handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector) },
            modifier = Modifier.padding(top = 4.dp),
            size = ButtonSize.Medium,
        )
    }
}
