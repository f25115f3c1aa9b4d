/*
 * Lays out the menu's no-page states: a centred load-error line in portrait and landscape
 * variants, and a landscape scaffold that splits the screen between the game or profile and a
 * notice.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.nfgsdk.R

import app.typography.FontFamilyRef
import app.ui.components.ThemedText

/** What the landscape menu shows where the page would be when the page could not be loaded. */
@Composable
fun ErrorNoticeLandscape(modifier: Modifier = Modifier) {
    // Uses only 4dp of vertical padding here, against 32dp in portrait.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Both layouts show the same error text, taken from a string resource.
        ThemedText(
            text = stringResource(R.string.g2g_discovery_error_loading),
            color = Token.Color.ForegroundPrimary,
            textStyle = FontFamilyRef.BodyLargeStyle
        )
    }
}

/** What the portrait menu shows below its toolbar when the page could not be loaded. */
@Composable
fun ErrorNoticePortrait(modifier: Modifier = Modifier) {
    // Unlike the landscape row, this one pads 32dp vertically and centres the text itself, because
    // a portrait line may wrap.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 32.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Centre alignment keeps wrapped lines centred, not just the row.
        ThemedText(
            text = stringResource(R.string.g2g_discovery_error_loading),
            color = Token.Color.ForegroundPrimary,
            textStyle = FontFamilyRef.BodyLargeStyle,
            align = TextAlign.Center
        )
    }
}

/**
 * The landscape layout when there is no page to show: [content] (the game or profile) at the start,
 * [notice] (offline or error) centred in the end half, where the page would be.
 */
@Composable
fun EmptyDeppContentScaffold(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    notice: @Composable () -> Unit,
) {
    // BoxWithConstraints supplies maxWidth, which sizes the notice's half.
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // The content keeps its own size and is centred vertically at the start edge.
        Box(modifier = Modifier.align(Alignment.CenterStart)) {
            content()
        }
        // Takes half the available width at the end edge. Example: on an 800dp-wide screen the
        // notice is centred in the end 400dp.
        Box(
            modifier = Modifier.width(maxWidth * 0.5f).align(Alignment.CenterEnd),
            contentAlignment = Alignment.Center
        ) {
            notice()
        }
    }
}
