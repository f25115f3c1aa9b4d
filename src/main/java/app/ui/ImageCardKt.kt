/*
 * Compose cards for a remote image and for its loading placeholder. Both use the same width from
 * SizeProvider, a 0.75 aspect ratio and 6 dp rounded corners.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.RemoteImage
import com.netflix.mediaclient.ui.common.compose.shimmerBrush

@Composable
fun ImageCard(
    contentDescription: String,
    imageUrl: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The aspect ratio is width over height, so a 120 dp wide card is 160 dp tall.
    val cardModifier = modifier
        .width(SizeProvider.cardWidth())
        .aspectRatio(0.75f)
        .clip(RoundedCornerShape(6.dp))
    // Clickable comes after the clip, so the touch feedback is drawn inside the rounded shape.
    RemoteImage(
        imageUrl,
        contentDescription,
        cardModifier.clickable { onClick() },
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun ImageCardPlaceholder(modifier: Modifier = Modifier) {
    val sizedModifier = modifier
        .width(SizeProvider.cardWidth())
        .aspectRatio(0.75f)
    // The border reuses the 6 dp shape so its outline matches the clipped corners. The shimmer is
    // applied after the border.
    Box(
        sizedModifier
            .clip(RoundedCornerShape(6.dp))
            .border(1.dp, ThemeColors.color(Token.Color.Border.placeholder), RoundedCornerShape(6.dp))
            .shimmerBrush()
    )
}
