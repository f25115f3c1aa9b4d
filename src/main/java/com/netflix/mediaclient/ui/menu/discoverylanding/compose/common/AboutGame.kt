/*
 * Shows a game's version details from a LiveData of MenuAboutGame, and reveals more of them on a
 * long press. AboutGame observes the LiveData and draws nothing until it holds a value. A
 * remembered flag picks one of two layouts: a compact two-line column that reacts to a long press,
 * or a selectable column of four lines. The two preview functions feed AboutGame a one-shot
 * LiveData inside a coloured Box.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import app.ui.components.ThemedText
import app.typography.FontFamilyRef

/**
 * The opt-in is needed because the compact layout uses combinedClickable from the experimental
 * foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AboutGame(
    menuAboutGames: LiveData<MenuAboutGame>, modifier: Modifier = Modifier,
) {
    // Kept across recompositions by remember, so the layout choice survives each new LiveData
    // value. Only the compact layout's long press writes it, so once set it stays set while this
    // composable is in the composition.
    var isLongtapped by remember {
        mutableStateOf(false)
    }

    // observeAsState starts from the LiveData's current value, which may be null, and triggers
    // recomposition whenever the LiveData emits.
    val gameMenuAbounts = menuAboutGames.observeAsState()
    val context = LocalContext.current
    // A null state skips the whole body, so nothing is laid out until the first value arrives.
    gameMenuAbounts.value?.let { menuAboutGame ->
        if (isLongtapped) {
            // The caller's modifier goes on the SelectionContainer here but on the Column in the
            // compact branch, so it wraps whichever layout is showing.
            SelectionContainer(modifier = modifier) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .withTestTag(testTag = ""),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The expanded texts set no maxLines, so long values can wrap. The four lines
                    // sit with no spacers between them, unlike the compact pair.
                    ThemedText(
                        context.getString(
                            R.string.label_help_sdk_version,
                            menuAboutGame.sdkVersion
                        ),
                        modifier = Modifier
                            .wrapContentWidth(
                                align = Alignment.CenterHorizontally
                            )
                            .withTestTag(testTag = ""),
                        color = Token.Color.Foreground.Primary,
                        textStyle = FontFamilyRef.Regular
                    )
                    // Each label comes from a formatted string resource, with the value passed as
                    // its format argument.
                    ThemedText(context.getString(
                        R.string.label_help_game_app_version,
                        menuAboutGame.gameVersion
                    ),
                        modifier = Modifier
                            .wrapContentWidth(
                                align = Alignment.CenterHorizontally
                            )
                            .withTestTag(testTag = ""),
                        color = Token.Color.Foreground.Primary,
                        textStyle = FontFamilyRef.Regular
                    )
                    ThemedText(context.getString(
                        R.string.label_help_game_build_version,
                        menuAboutGame.gameBuildVersion
                    ),
                        modifier = Modifier
                            .wrapContentWidth(
                                align = Alignment.CenterHorizontally
                            )
                            .withTestTag(testTag = ""),
                        color = Token.Color.Foreground.Primary,
                        textStyle = FontFamilyRef.Regular
                    )
                    // The esn value appears only in this expanded, selectable layout and never in
                    // the compact one.
                    ThemedText(context.getString(
                        R.string.label_help_esn,
                        menuAboutGame.esn
                    ),
                        modifier = Modifier
                            .wrapContentWidth(
                                align = Alignment.CenterHorizontally
                            )
                            .withTestTag(testTag = ""),
                        color = Token.Color.Foreground.Primary,
                        textStyle = FontFamilyRef.Regular
                    )
                }
            }
        } else {
            // combinedClickable comes before padding in the chain, so the 8dp vertical padding is
            // also part of the long-press target.
            Column(
                modifier = modifier
                    .combinedClickable(onLongClick = {
                        isLongtapped = !isLongtapped
                    }, onClick = {

                    })
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // maxLines = 1 keeps the compact view at exactly two lines, cutting off any
                // overlong version text.
                ThemedText(
                    context.getString(
                        R.string.label_help_sdk_version,
                        menuAboutGame.sdkVersion
                    ),
                    modifier = Modifier
                        .wrapContentWidth(
                            align = Alignment.CenterHorizontally
                        )
                        .withTestTag(testTag = ""),
                    color = Token.Color.Foreground.Primary,
                    textStyle = FontFamilyRef.Regular,
                    maxLines = 1
                )
                // The 4dp gap appears only in the compact layout.
                Spacer(modifier = Modifier.size(4.dp))
                ThemedText(context.getString(
                    R.string.label_help_game_app_version,
                    menuAboutGame.gameVersion
                ),
                    modifier = Modifier
                        .wrapContentWidth(
                            align = Alignment.CenterHorizontally
                        )
                        .withTestTag(testTag = ""),
                    color = Token.Color.Foreground.Primary,
                    textStyle = FontFamilyRef.Regular,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * The cyan Box fills the available space, so the black background passed to AboutGame shows the
 * area the component takes up.
 */
@Composable
fun AboutGameLongPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan)
    ) {
        // The liveData builder emits a single value when it is observed, so the preview shows the
        // compact layout after that first emission.
        AboutGame(
            liveData {
                emit(MenuAboutGame("", "", "", ""))
            },
            modifier = Modifier.background(Color.Black)
        )
    }
}

/**
 * Builds the same content as AboutGameLongPreview: the same container, the same one-shot LiveData
 * and the same modifier.
 */
@Composable
fun AboutGamePreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan)
    ) {
        AboutGame(
            liveData {
                emit(MenuAboutGame("", "", "", ""))
            },
            modifier = Modifier.background(Color.Black)
        )
    }
}
