package com.netflix.mediaclient.ui.gdp.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.FontFamilyRef
import app.ui.components.ThemedText
import app.ui.iconbutton.Button
import app.ui.iconbutton.ButtonVariant
import app.ui.iconbutton.IconButton
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.RemoteImage
import com.netflix.mediaclient.ui.gdp.compose.components.GameMotionBillboardPortrait
import com.netflix.mediaclient.ui.gdp.viewmodel.GameOrientation
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.nfgsdk.R

/** The game's page: billboard with its rating, play or get button, synopsis, media, details and similar games. */
@Composable
fun GameDetailPage(
    gamePortraitBillboardImageUrl: String,
    gameLabelImageUrl: String,
    gameAppIconImageUrl: String,
    gameName: String,
    gameGenre: String?,
    isGameInstalled: Boolean,
    gameClickHandler: () -> Unit,
    shareButtonOnClickHandler: () -> Unit,
    gameSynopsis: String,
    supplementalMessage: String,
    gameMode: List<String>?,
    orientation: GameOrientation,
    gameMediaList: List<String>,
    relatedGames: List<SimilarGame>,
    onSimilarGameClick: (SimilarGame) -> Unit,
    advisory: ContentAdvisory,
    certificationDescription: String?,
    gameDetails: MoreGameDetailsData,
    onBackPressed: () -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize().background(Color.Black)) {
        item {
            Box {
                GameMotionBillboardPortrait(
                    if (orientation == GameOrientation.PORTRAIT) gamePortraitBillboardImageUrl else gameLabelImageUrl,
                    gameAppIconImageUrl, gameName, gameGenre, isGameInstalled, advisory, certificationDescription,
                    shareButtonOnClickHandler,
                )
                IconButton(ButtonVariant.Overlay, "", onBackPressed, HawkinsIcon.CloseIcon, Modifier.padding(16.dp))
            }
        }
        item {
            Column(Modifier.padding(horizontal = 24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                val label = stringResource(if (isGameInstalled) R.string.g2g_discovery_play_game_button else R.string.gdp_get_game)
                Button(ButtonVariant.Primary, label, gameClickHandler, Modifier.fillMaxWidth())
                ThemedText(gameSynopsis, color = Token.Color.PrimaryText, textStyle = FontFamilyRef.BodyMediumStyle, maxLines = Int.MAX_VALUE)
                ThemedText(supplementalMessage, color = Token.Color.SecondaryText, textStyle = FontFamilyRef.Label)
                gameMode?.let { ThemedText(it.joinToString(" · "), color = Token.Color.SecondaryText, textStyle = FontFamilyRef.Label) }
            }
        }
        item {
            LazyRow(Modifier.padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(gameMediaList) { RemoteImage(it, null, Modifier.size(240.dp, 135.dp)) }
            }
        }
        item {
            val details = with(gameDetails) {
                listOfNotNull(developer, version, releaseYear?.toString(), compatibilityRequirements, connectivityRequirements) +
                    (certificationDescriptions ?: emptyList()) + (allLanguages ?: emptyList())
            }
            Column(Modifier.padding(horizontal = 24.dp)) {
                details.forEach { ThemedText(it, color = Token.Color.SecondaryText, textStyle = FontFamilyRef.Label) }
            }
        }
        item {
            LazyRow(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(relatedGames) { game ->
                    Column(Modifier.width(120.dp).clickable { onSimilarGameClick(game) }) {
                        RemoteImage(game.artworkUrl, game.title, Modifier.size(120.dp))
                        ThemedText(game.title, color = Token.Color.PrimaryText, textStyle = FontFamilyRef.Label)
                        ThemedText(game.genre, color = Token.Color.SecondaryText, textStyle = FontFamilyRef.Tertiary)
                    }
                }
            }
        }
    }
}

/** Shown while the game is being fetched. */
@Composable
fun GameDetailLoadingPage() {
    Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = Color.White)
    }
}

/** Shown when the game could not be fetched. */
@Composable
fun GameDetailErrorPage() {
    Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
        ThemedText(stringResource(R.string.gdp_load_failed), color = Token.Color.PrimaryText, textStyle = FontFamilyRef.Title)
    }
}
