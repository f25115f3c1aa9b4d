/*
 * Draws one small primary button, centred vertically in a row that fills the toolbar's height with
 * 16dp on each side; its label comes from the string resource the caller passes, and each tap
 * sends one event to the menu's event handler.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler

import app.ui.iconbutton.Button
import app.ui.iconbutton.ButtonSize
import app.ui.iconbutton.ButtonVariant

/** The play (or resume) button the collapsed toolbar shows in place of the game's card. */
@Composable
fun ContinuePlayingCollapsed(
    buttonTextRes: Int,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxHeight().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every tap sends OpenContinueToPlay with the same fixed false argument; what follows is
        // up to the handler.
        Button(
            variant = ButtonVariant.Primary,
            label = stringResource(buttonTextRes),
            onClick = {
                eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(false))
            },
            size = ButtonSize.Small,
        )
    }
}
