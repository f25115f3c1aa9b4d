/*
 * Renders the achievements block of the discovery menu. It shows a header row with the app icon
 * and a title of up to two lines, then one row per card, chosen by the card image's typename.
 * Achievement counts arrive through LiveData and are de-duplicated. They are dropped when the
 * total is zero or less, and otherwise formatted twice with MessageFormat: once as visible text
 * and once as an accessibility description, both handed to AchievementsItem. Every button only
 * forwards its click to the DiscoveryMenuFragmentEventHandler as an event, and EllipsizedText
 * measures its text in two subcompose passes so its layout is exactly as wide as the text.
 */
package unnamed

import android.icu.text.MessageFormat
import android.widget.ImageView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.ui.components.LocalStyle as LocalFontFamilyRef
import app.ui.components.StyledText
import app.typography.FontFamilyRef
import app.ui.iconbutton.Button
import app.ui.iconbutton.ButtonSize
import app.ui.iconbutton.ButtonVariant
import app.graphql.model.CardData
import app.theme.ThemeColors
import app.theme.ThemeLocals
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Draws the achievements button in one of two forms, depending on whether a formatted count is
 * given. Both forms send OpenAchievements on click, so only the visible layout differs between
 * them.
 */
@Composable
fun AchievementsItem(
    achievements: String?,
    contentDescription: String?,
    item: CardData,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier
) {
    // A null count means AchievementsSection had no usable value: the LiveData has not emitted
    // yet, or its total was zero or less. The subtitle, or the default string resource, then
    // becomes the button's own label.
    if (achievements == null) {
        Button(
            variant = ButtonVariant.Primary,
            label = item.subtitle ?: stringResource(R.string.g2g_discovery_achievements_button),
            onClick = {
                eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenAchievements)
            },
            modifier = modifier.fillMaxWidth().padding(top = 8.dp).withTestTag(paddingModifierTag),
            size = ButtonSize.Medium,
        )
    } else {
        // The Box stacks a Row over the button, and matchParentSize makes that Row take the
        // button's size.
        Box {
            // The single-space label keeps the button's height and styling while leaving all
            // visible text to the Row drawn on top. The semantics block gives screen readers the
            // count description in place of the blank label, or an empty string when
            // contentDescription is null.
            Button(
                variant = ButtonVariant.Primary,
                label = " ",
                onClick = {
                    eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenAchievements)
                },
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .semantics { this.contentDescription = contentDescription ?: "" }
                    .align(Alignment.CenterStart)
                    .withTestTag(paddingModifierTag),
                size = ButtonSize.Medium,
            )
            // The Row repeats the button's 8.dp top padding, so the text lines up with the button
            // body rather than its padding. The 12.dp side insets keep the text off the edges, and
            // SpaceBetween pushes the title to the start and the count to the end.
            Row(
                modifier = Modifier.padding(top = 8.dp).padding(horizontal = 12.dp).matchParentSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledText(
                    text = item.subtitle ?: stringResource(R.string.g2g_discovery_achievements_button),
                    color = ThemeColors.composeColor(Token.Color.Primary),
                    modifier = Modifier.withTestTag(titleModifierTag),
                    textStyle = FontFamilyRef.Primary,
                    align = TextAlign.Start
                )
                // Shows the formatted count from AchievementsSection, right-aligned.
                StyledText(
                    text = achievements,
                    color = ThemeColors.resolveColor(ThemeLocals.LocalTheme.current, Token.Color.Primary),
                    modifier = Modifier.withTestTag(secondTitleModifierTag),
                    textStyle = FontFamilyRef.Primary,
                    align = TextAlign.End
                )
            }
        }
    }
}

/**
 * Builds the whole section: header, then the card rows. isKmsFlowEnabled decides whether
 * achievement cards appear at all, and continueToPlayButtonTextRes is the fallback label for the
 * continue-to-play buttons when a card has no subtitle.
 */
@Composable
fun AchievementsSection(
    achievementsHeaderText: String,
    continueToPlayButtonTextRes: Int,
    isKmsFlowEnabled: Boolean,
    cardsList: List<CardData>,
    unlockedAchievementCountLiveData: LiveData<AchievementCount>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Keyless remember, so the app icon resource id is looked up only once while this section
    // stays in composition; the ImageView below reuses it.
    val iconRes = remember {
        com.netflix.mediaclient.util.AppIconUtil.getAppIconResId(context)
    }

    // Equal consecutive AchievementCount values are not re-emitted, so an unchanged count does not
    // trigger the mapping or the recomposition that follows.
    val distinctLiveData = unlockedAchievementCountLiveData.distinctUntilChanged()
    // A total of zero or less becomes null, so the plain button is shown instead of a count over
    // an empty total.
    val filteredLiveData = distinctLiveData.map { data ->
        if (data.total <= 0) null else data
    }
    val count by filteredLiveData.observeAsState()

    // Keyed on count, so the visible string is rebuilt only when the count changes. For example,
    // earned 3 and total 10 are passed to the achievement_count_unlock_over_total pattern as the
    // named arguments unlockedCountKey=3 and totalCountKey=10.
    val temporaryAchievementsValue by remember(count) {
        derivedStateOf {
            count?.let {
                MessageFormat.format(
                    context.getString(R.string.achievement_count_unlock_over_total),
                    mapOf(
                        unlockedCountKey to it.earned,
                        totalCountKey to it.total
                    )
                )
            }
        }
    }

    // Same numbers in the a11y pattern; the result becomes the button's content description, not
    // its visible text.
    val achievementsValue by remember(count) {
        derivedStateOf {
            count?.let {
                MessageFormat.format(
                    context.getString(R.string.achievement_count_label_with_count_a11y),
                    mapOf(
                        unlockedCountKey to it.earned,
                        totalCountKey to it.total
                    )
                )
            }
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The 44.dp vertical and 28.dp horizontal padding frames both the header and the buttons
        // in the column.
        Column(
            modifier = Modifier
                .padding(vertical = 44.dp, horizontal = 28.dp)
                .wrapContentHeight()
                .withTestTag(columnModifierTag),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The icon is a resource id set on a classic ImageView through setImageResource.
                // The factory runs once, and update applies the same id again on each
                // recomposition. aspectRatio(1f) with width 60.dp makes the icon a 60.dp square.
                AndroidView(
                    factory = { ctx ->
                        ImageView(ctx).apply {
                            setImageResource(iconRes)
                        }
                    },
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .width(60.dp)
                        .aspectRatio(1f)
                        .align(Alignment.CenterVertically)
                        .withTestTag(iconModifierTag),
                    update = { view ->
                        view.setImageResource(iconRes)
                    }
                )
                // wrapContentWidth together with EllipsizedText lets the header take only the
                // width its text needs, cut to two lines with an ellipsis.
                EllipsizedText(
                    text = achievementsHeaderText,
                    color = ThemeColors.composeColor(Token.Color.Primary),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 8.dp)
                        .align(Alignment.CenterVertically)
                        .withTestTag(labelModifierTag),
                    fontFamily = FontFamilyRef.Tertiary,
                    maxLines = 2
                )
            }

            // Cards are drawn in list order. A typename that matches none of the three keys
            // renders nothing.
            cardsList.forEach { cardData ->
                when (cardData.image.typename) {
                    // When the flag is off, the achievement card is skipped entirely, so it gets
                    // neither a row nor an event.
                    rowTypeKeyTwo -> if (isKmsFlowEnabled) {
                        AchievementsItem(temporaryAchievementsValue, achievementsValue, cardData, eventHandler, Modifier.fillMaxWidth())
                    }

                    rowTypeKeyButtonA -> {
                        // Keyed on Unit, the impression event is sent once when this button enters
                        // composition, not on each recomposition. It is sent again if the button
                        // leaves and later returns.
                        LaunchedEffect(Unit) {
                            eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression)
                        }
                        Button(
                            variant = ButtonVariant.Secondary,
                            label = cardData.subtitle ?: stringResource(continueToPlayButtonTextRes),
                            onClick = {
                                eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(true))
                            },
                            modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().padding(top = 12.dp).withTestTag(buttonModifierTag),
                            size = ButtonSize.Medium,
                        )
                    }

                    // Same as the branch above apart from its test tag, so both typenames produce
                    // an identical button and impression event.
                    rowTypeKeyButtonB -> {
                        LaunchedEffect(Unit) {
                            eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression)
                        }
                        Button(
                            variant = ButtonVariant.Secondary,
                            label = cardData.subtitle ?: stringResource(continueToPlayButtonTextRes),
                            onClick = {
                                eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(true))
                            },
                            modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().padding(top = 12.dp).withTestTag(secondButtonModifierTag),
                            size = ButtonSize.Medium,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Forwards every styling argument to StyledText in both measuring passes. Overflow defaults to
 * Ellipsis, so text beyond maxLines is cut with an ellipsis.
 */
@Composable
fun EllipsizedText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    fontFamily: FontFamilyRef = LocalFontFamilyRef.current,
    fontSize: TextUnit = TextUnit.Unspecified,
    decoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Measures the text once to learn its width, then lays it out again fixed to exactly that width.
    SubcomposeLayout(modifier = modifier) { constraints ->
        var widthOfMaxText: Int? = null
        // In the first pass the text is laid out under the caller's constraints only to capture
        // its laid-out width through the layout callback.
        val measurablesForMaxLineWidth =
            subcompose(measureSlotId) {
                StyledText(
                    text = text,
                    color = color,
                    textStyle = fontFamily,
                    fontSize = fontSize,
                    decoration = decoration,
                    align = textAlign,
                    overflow = overflow,
                    softWrap = softWrap,
                    minLines = minLines,
                    maxLines = maxLines
                ) {
                    // Records the width of the text as laid out, for example 180 px even if the
                    // constraints allowed 300.
                    widthOfMaxText = it.size.width
                }
            }
        // Measuring the first pass is what triggers the text layout callback, so this call must
        // come before widthOfMaxText is read.
        measurablesForMaxLineWidth[0].measure(constraints)
        val calculatedWidthOfText = widthOfMaxText!!
        // The second pass is composed under its own slot id and forwards the caller's
        // onTextLayout, so the caller sees only the final layout.
        val measurablesForEllipsizedText =
            subcompose(measureSlotIdAlt) {
                StyledText(
                    text = text,
                    color = color,
                    textStyle = fontFamily,
                    fontSize = fontSize,
                    decoration = decoration,
                    align = textAlign,
                    overflow = overflow,
                    softWrap = softWrap,
                    minLines = minLines,
                    maxLines = maxLines,
                    onTextLayout = onTextLayout
                )
            }
        // Setting min and max width to the measured width forces this exact width. In the example
        // above the text gets 180..180 px, where the caller allowed 0..300.
        val ellipsizedText =
            measurablesForEllipsizedText[0].measure(
                constraints.copy(
                    minWidth = calculatedWidthOfText,
                    maxWidth = calculatedWidthOfText
                )
            )

        // The reported size is the measured width with the height of the second pass, and the text
        // is placed at the origin.
        layout(calculatedWidthOfText, ellipsizedText.height) {
            ellipsizedText.place(0, 0)
        }
    }
}

/**
 * Slot id for the first, width-measuring subcompose pass.
 */
private val measureSlotId = MaxLineWidthLambda.decode("")

/**
 * Slot id for the second subcompose pass, the one that is placed.
 */
private val measureSlotIdAlt = MaxLineWidthLambda.decode("")

/**
 * Card typename that selects the achievements row.
 */
private val rowTypeKeyTwo = MaxLineWidthLambda.decode("")

/**
 * The next two values are card typenames that each select a continue-to-play button.
 */
private val rowTypeKeyButtonA = MaxLineWidthLambda.decode("")

private val rowTypeKeyButtonB = MaxLineWidthLambda.decode("")

/**
 * The values from here through secondTitleModifierTag are test tags attached through withTestTag.
 */
private val columnModifierTag = MaxLineWidthLambda.decode("")

private val paddingModifierTag = MaxLineWidthLambda.decode("")

private val iconModifierTag = MaxLineWidthLambda.decode("")

private val labelModifierTag = MaxLineWidthLambda.decode("")

private val buttonModifierTag = MaxLineWidthLambda.decode("")

private val secondButtonModifierTag = MaxLineWidthLambda.decode("")

private val titleModifierTag = MaxLineWidthLambda.decode("")

private val secondTitleModifierTag = MaxLineWidthLambda.decode("")

/**
 * The next two values are the argument names that MessageFormat fills with the earned and total
 * counts.
 */
private val unlockedCountKey = MaxLineWidthLambda.decode("")

private val totalCountKey = MaxLineWidthLambda.decode("")
