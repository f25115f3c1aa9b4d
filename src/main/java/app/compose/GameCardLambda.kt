/*
 * Draws one game card inside a ConstraintLayout: a square, clipped, bordered network image at the
 * top, an empty three-line text 5dp below it, the game title in up to two lines, and an optional
 * one-line genre badge. GameCardContent must be composed inside the ConstraintLayout that owns
 * scope, because it resets that scope and creates its references. Constraint lambdas are held with
 * remember, so each is rebuilt only when the reference it captures changes. If the scope's helper
 * hash differs after composing, the caller is told through onLayoutChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.ThemeColors
import app.typography.FontFamilyRef
import app.ui.BelowEndConstraint
import app.ui.ChildConstraints
import app.ui.ShimmerPlaceholders.roundedShape as GameImageShape
import app.ui.components.StyledText
import app.ui.components.ThemedText
import com.netflix.games.discovery.models.GraphQLGame
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.NetworkImage
import com.netflix.mediaclient.util.TestTagModifiers
import com.netflix.nfgsdk.R

class GameCardLambda(
    private val scope: ConstraintLayoutScope,
    private val gameIndex: Int,
    private val onLayoutChanged: () -> Unit,
    private val game: GraphQLGame,
    private val gameCount: Int
) {

    companion object {
        private var imageDescription: String = ""
        private var testTag: String = ""

        init {
            initStrings(isInit = false)
        }

        /**
         * Passing true runs the false path first, so each field is assigned twice; in both cases
         * the values come from ComposableLambdas.xorDecode.
         */
        fun initStrings(isInit: Boolean) {
            if (isInit) initStrings(false)
            imageDescription = ComposableLambdas.xorDecode("")
            testTag = ComposableLambdas.xorDecode("")
        }
    }

    @Composable
    fun GameCardContent() {
        // Captured before reset so that the comparison at the end can tell whether composing this
        // card changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // Four references are destructured; badge is only constrained when the game has a display
        // name.
        val (image, title, subtitle, badge) = scope.createRefs()

        // ParentFillLambda links top, start and end but not bottom, so the image height comes from
        // aspectRatio(1.0f) below.
        val parentFillModifier = remember { ParentFillLambda }
        val imageModifier = with(scope) {
            Modifier.constrainAs(image, parentFillModifier)
        }

        val boxModifier = TestTagModifiers.withTestTag(
            imageModifier
                .aspectRatio(1.0f, false)
                .clip(GameImageShape)
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.hawkins_surface_border_color_lighter_lighttheme),
                    shape = GameImageShape
                ),
            imageDescription
        )

        // On a load failure, the Throwable is passed to PlaceholderLambda.content.
        NetworkImage(
            imageUrl = game.id,
            placeholder = null,
            modifier = boxModifier,
            failure = PlaceholderLambda.content,
            contentScale = ContentScale.Crop
        )

        val belowImage = remember(image) { BelowReferenceLambda(image) }
        ThemedText(
            text = "",
            modifier = with(scope) {
                Modifier.constrainAs(title, belowImage)
            },
            textStyle = FontFamilyRef.BodyLargeStyle,
            minLines = 3,
            maxLines = 3
        )

        val titleConstraints = remember(image) { BelowEndConstraint(image) }
        val titleModifier = TestTagModifiers.withTestTag(
            with(scope) {
                Modifier.constrainAs(subtitle, titleConstraints)
            },
            testTag
        )

        val subGame = game.linkPreview
        val subtitleText: String? = subGame?.displaySubtitle

        // Example: for title A with displaySubtitle B, game_title_with_sub_game is formatted with
        // A and then B. With no linkPreview, or a null displaySubtitle, only the plain title is
        // shown.
        val subtitleParams = subtitleText?.let {
            stringResource(R.string.game_title_with_sub_game, game.title, it)
        }

        val subtitleString = subtitleParams ?: game.title

        ThemedText(
            text = subtitleString,
            modifier = titleModifier,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            textStyle = FontFamilyRef.BodyLargeStyle,
            fontSize = 15.sp,
            softWrap = true
        )

        val genreLabelText = game.displayName
        if (genreLabelText != null) {
            // Keyed on subtitle, so the constraint object is rebuilt only when that reference
            // changes.
            val badgeConstraints = remember(subtitle) { ChildConstraints(subtitle) }
            val badgeModifier = TestTagModifiers.withTestTag(
                with(scope) {
                    Modifier.constrainAs(badge, badgeConstraints)
                },
                testTag
            )

            val badgeTextColor = ThemeColors.composeColor(Token.Color.secondaryText.value)

            StyledText(
                text = genreLabelText,
                color = badgeTextColor,
                modifier = badgeModifier,
                textStyle = FontFamilyRef.BodyMediumStyle,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 1
            )
        }

        // If the hash differs, the helpers changed while composing and onLayoutChanged is called;
        // equal hashes skip the callback.
        val modifiedHelpersHashCode = scope.helpersHashCode
        if (modifiedHelpersHashCode != helpersHashCode) {
            onLayoutChanged.invoke()
        }
    }
}
