/*
 * Renders a portrait game billboard: a square artwork image with a darkened lower half, a button
 * in its top-end corner, and a centred text block laid over the artwork's bottom edge.
 * ConstraintLayout places three references: the button, the artwork and the text column. The
 * column's bottom is tied to the artwork's bottom, so the artwork's height sets where the text
 * sits. The rating icon is looked up through ContentAdvisoryProvider and kept with remember, so
 * the lookup is not repeated on every recomposition.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.NetworkImage
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisoryProvider
import app.ui.components.ThemedText
import app.ui.iconbutton.ButtonVariant
import app.ui.iconbutton.IconButton
import app.typography.FontFamilyRef

/**
 * Preview that passes fixed values into the billboard on a cyan column. The strings are non-null,
 * so both the optional label and the rating branches are composed.
 */
@Preview(backgroundColor = 0xFF00FFFF, showBackground = true)
@Composable
fun GameMotionBillboardPreview() {
    val pstA = ""
    val pstB = ""
    val pstC = ""
    val pstD = ""
    val isetsE = true
    val contentAdvisoryProvidersArrayContData = ""
    Column(
        modifier = Modifier.fillMaxSize().background(Color.Cyan),
        verticalArrangement = Arrangement.Top,
    ) {
        // Arguments are positional, so their order must match the ContentAdvisory constructor.
        // Only the board, AdvisoryBoard.ACB, picks which provider the billboard uses for the
        // rating icon.
        val contentAdvisory = ContentAdvisory(
            "",
            "",
            "",
            "",
            emptyList(),
            "",
            AdvisoryBoard.ACB,
            "",
            "",
            "",
            "",
            "",
            null,
            0.0f,
            0.0f,
            "",
            "",
        )
        // Positional call: pstA becomes the artwork URL, pstB the small image URL, pstC the title
        // text, and pstD the optional label.
        GameMotionBillboardPortrait(
            pstA,
            pstB,
            pstC,
            pstD,
            isetsE,
            contentAdvisory,
            contentAdvisoryProvidersArrayContData,
            {},
            Modifier.background(Color.Black),
        )
    }
}

/**
 * pstTitle is loaded as the artwork URL, pstSubtitle as the 96dp image URL and pstImageUrl as the
 * title text. A null callBackContData hides the label and its spacer; a null
 * contentAdvisoryProvidersArray hides the whole rating group, icon included.
 */
@Composable
fun GameMotionBillboardPortrait(
    pstTitle: String,
    pstSubtitle: String,
    pstImageUrl: String,
    callBackContData: String?,
    isetsF: Boolean,
    contentAdvisory: ContentAdvisory,
    contentAdvisoryProvidersArray: String?,
    pstOnClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes only on this outer layout, so its size and background frame the
    // whole billboard.
    ConstraintLayout(
        modifier = modifier,
    ) {
        // The three refs are the button, the artwork and the text column, in that order; each must
        // be bound by exactly one constrainAs.
        val (whatever, isCombined, callBackContData1) = createRefs()
        IconButton(
            modifier = Modifier.constrainAs(whatever) {
                // The button is inset 16dp from the top and end, placing it inside the artwork's
                // top-end corner because the artwork also starts at the parent's top.
                top.linkTo(parent.top, 16.dp)
                end.linkTo(parent.end, 16.dp)
            },
            variant = ButtonVariant.Overlay,
            label = "",
            icon = HawkinsIcon.BillboardAction,
            onClick = pstOnClick,
            enabled = true,
        )
        // The artwork fills the width and is forced square, so a 360dp-wide parent gives a
        // 360dp-tall image; this height decides where the text column's bottom sits.
        NetworkImage(
            imageUrl = pstTitle,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.0f)
                .clip(
                    RoundedCornerShape(6.dp),
                )
                .constrainAs(isCombined) {
                    // zIndex(-1f) draws the artwork beneath the button and the text column, even
                    // though both are placed over it.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }.zIndex(-1f)
                .drawWithCache {
                    // Darkens the lower half of the artwork towards black
                    val gradient =
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color.Black),
                            startY = size.height / 2,
                            endY = size.height,
                        )
                    // The content is drawn first, then the gradient is multiplied over it. For an
                    // image 400px tall, the gradient runs from transparent at y=200 to black at
                    // y=400, darkening only the lower half so the light text stays readable.
                    onDrawWithContent {
                        drawContent()
                        drawRect(gradient, blendMode = BlendMode.Multiply)
                    }
                },
            placeholder = {},
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier =
                Modifier
                    .padding(
                        horizontal = 24.dp,
                        vertical = 12.dp,
                    ).constrainAs(callBackContData1) {
                        // The column's bottom is aligned to the artwork's bottom, so with 12dp
                        // vertical padding the last row ends 12dp above that edge.
                        bottom.linkTo(isCombined.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fixed 96dp square with 16dp corners, centred by the column's horizontal alignment.
            NetworkImage(
                imageUrl = pstSubtitle,
                contentDescription = null,
                modifier =
                    Modifier
                        .size(96.dp)
                        .aspectRatio(1.0f)
                        .clip(
                            RoundedCornerShape(16.dp),
                        ),
                placeholder = {},
                contentScale = ContentScale.Crop,
            )

            Spacer(
                Modifier.height(8.dp),
            )

            // Centre-aligned so a title that wraps onto several lines stays centred under the
            // image.
            ThemedText(
                pstImageUrl,
                color = Token.Color.PrimaryText,
                textStyle = FontFamilyRef.Title,
                align = TextAlign.Center,
            )

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 12dp spacer sits inside this branch, so when there is no label there is no
                // gap before the rating group.
                if (callBackContData != null) {
                    ThemedText(
                        callBackContData,
                        color = Token.Color.SecondaryText,
                        textStyle = FontFamilyRef.Label,
                    )
                    Spacer(Modifier.width(12.dp))
                }

                val context = LocalContext.current
                // Keyed on contentAdvisory alone, so the provider lookup and icon resolution run
                // again only when that key changes. The result may be null, which is checked
                // before painterResource.
                val ratingIcon = remember(contentAdvisory) {
                    ContentAdvisoryProvider
                        .getProvider(contentAdvisory.advisoryBoard)
                        .getRatingIconResource(context, contentAdvisory, true)
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon is drawn only when this text is non-null and the lookup found a
                    // resource; a missing icon still leaves the text.
                    if (contentAdvisoryProvidersArray != null) {
                        if (ratingIcon != null) {
                            Image(
                                painter = painterResource(ratingIcon),
                                contentDescription = "",
                                modifier = Modifier.padding(end = 4.dp),
                            )
                        }

                        ThemedText(
                            contentAdvisoryProvidersArray,
                            color = Token.Color.PrimaryText,
                            textStyle = FontFamilyRef.Defaults,
                        )

                        // Sits inside a Row, so it adds no width; it only gives the rating group a
                        // minimum height of 16dp.
                        Spacer(Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}
