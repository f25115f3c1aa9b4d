/*
 * Draws an offline notice with an offline icon, a primary "you're offline" title and a secondary
 * "will sync" line, in two layouts: one centered row for landscape, and a column of two centered
 * rows for portrait. Every element gets a test tag from three file-level lateinit strings.
 * initTagStrings fills these when this file's class is initialized, which happens before any
 * composable here can read them. The two preview functions place each layout on black inside a
 * full-screen cyan box, so the notice's bounds stand out.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.util.TestTagModifiers
import com.netflix.nfgsdk.R

import app.icon.IconDefaults
import app.icon.HawkinsIconThemed
import app.theme.ThemeLocals
import app.ui.components.ThemedText
import app.typography.FontFamilyRef

/**
 * Both layouts read these tags. Because they are lateinit, reading one before initTagStrings
 * assigns it throws UninitializedPropertyAccessException.
 */
internal lateinit var offlineTitleTag: String
internal lateinit var offlineSyncTag: String
internal lateinit var offlineIconTag: String

// Decodes the test tags once when this file's class is loaded.
private val tagStringsInitialized: Unit = initTagStrings(false)

@Composable
fun OfflineNoticeLandscape(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so a background it sets also covers the 16dp
    // and 4dp padding. Arrangement.Center centers the three children as one group.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Modifier.align(Alignment.Top) on each child overrides the row's CenterVertically, so the
        // icon and the two texts of different heights share a top edge.
        HawkinsIconThemed(
            HawkinsIcon.Offline,
            "",
            TestTagModifiers.withTestTag(
                modifier = Modifier.align(Alignment.Top),
                testTag = offlineIconTag
            ),
            ThemeLocals.LocalTheme.current,
            IconDefaults.DefaultSize,
            Token.Color.ForegroundPrimary
        )
        // The gap after the icon is 4dp, but the gap before the sync text is 8dp, so the title
        // sits closer to its icon than to the secondary line.
        Spacer(modifier = Modifier.width(4.dp))
        ThemedText(
            text = stringResource(R.string.g2g_discovery_youre_offline),
            modifier = TestTagModifiers.withTestTag(
                modifier = Modifier.align(Alignment.Top),
                testTag = offlineTitleTag
            ),
            color = Token.Color.ForegroundPrimary,
            textStyle = FontFamilyRef.BodyLargeStyle
        )
        Spacer(modifier = Modifier.width(8.dp))
        ThemedText(
            text = stringResource(R.string.g2g_discovery_will_sync),
            modifier = TestTagModifiers.withTestTag(
                modifier = Modifier.align(Alignment.Top),
                testTag = offlineSyncTag
            ),
            color = Token.Color.ForegroundSecondary,
            textStyle = FontFamilyRef.BodyMediumStyle
        )
    }
}

/**
 * Shows the landscape layout on black over cyan, which makes the padded row's full width visible.
 */
@Composable
fun OfflineNoticeLandscapePreview() {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Cyan)) {
        OfflineNoticeLandscape(
            modifier = Modifier
                .background(Color.Black)
        )
    }
}

@Composable
fun OfflineNoticePortrait(modifier: Modifier = Modifier) {
    // The caller's modifier gets 32dp vertical padding here, against 4dp in landscape. The column
    // sizes to its content and does not fill the width itself.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            HawkinsIconThemed(
                HawkinsIcon.Offline,
                "",
                TestTagModifiers.withTestTag(
                    modifier = Modifier,
                    testTag = offlineIconTag
                ),
                ThemeLocals.LocalTheme.current,
                IconDefaults.DefaultSize,
                Token.Color.ForegroundPrimary
            )
            Spacer(modifier = Modifier.width(4.dp))
            ThemedText(
                text = stringResource(R.string.g2g_discovery_youre_offline),
                modifier = TestTagModifiers.withTestTag(
                    modifier = Modifier,
                    testTag = offlineTitleTag
                ),
                color = Token.Color.ForegroundPrimary,
                textStyle = FontFamilyRef.BodyLargeStyle
            )
        }
        // Inside a Column, only the height of this 4dp square separates the two rows.
        Spacer(modifier = Modifier.size(4.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The row only centers the text box, while TextAlign.Center also centers each wrapped
            // line under the title.
            ThemedText(
                text = stringResource(R.string.g2g_discovery_will_sync),
                modifier = TestTagModifiers.withTestTag(
                    modifier = Modifier,
                    testTag = offlineSyncTag
                ),
                color = Token.Color.ForegroundSecondary,
                textStyle = FontFamilyRef.BodyMediumStyle,
                align = TextAlign.Center
            )
        }
    }
}

/**
 * Shows the portrait layout on black over cyan.
 */
@Composable
fun OfflineNoticePortraitPreview() {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Cyan)) {
        OfflineNoticePortrait(
            modifier = Modifier
                .background(Color.Black)
        )
    }
}

/**
 * Assigns all three tags from decodeString, and runs when the file's class is initialized.
 */
fun initTagStrings(reinit: Boolean) {
    // With reinit true, the recursive call assigns all three tags and the lines below then assign
    // them a second time. With false, they are assigned once.
    if (reinit) {
        initTagStrings(false)
    }
    offlineTitleTag = decodeString("")
    offlineSyncTag = decodeString("")
    offlineIconTag = decodeString("")
}
