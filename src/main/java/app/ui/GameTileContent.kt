/*
 * Composes a game tile into a caller-supplied ConstraintLayoutScope: a square, rounded, bordered
 * image with text stacked beneath it. Content snapshots the scope's helpersHashCode, resets the
 * scope, creates four references and binds each child to one through a constraint lambda, then
 * calls onLayoutChanged if the hash moved. The file-level suppression lets it use members the
 * compiler would otherwise treat as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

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
import app.ui.components.StyledText
import app.ui.components.ThemedText
import app.typography.FontFamilyRef
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.RemoteImage
import androidx.compose.ui.platform.testTag
import com.netflix.nfgsdk.R

/**
 * Renders the content of a game tile and signals layout changes.
 */
class GameTileContent(
    private val imageUrl: String,
    private val gameTitle: String,
    private val layoutScope: ConstraintLayoutScope,
    private val subGameName: String?,
    private val subtitle: String?,
    private val onLayoutChanged: () -> Unit
) {
    companion object {
        @JvmField
        var xorKey = 8534

        private val testTag by lazy {
            ChildConstraints.xorDecode("")
        }

        /**
         * Shared by the name text and the optional subtitle, so a lookup by this tag can match two
         * nodes.
         */
        private val subtitleTestTag by lazy {
            ChildConstraints.xorDecode("")
        }
    }

    /**
     * Each composition rebuilds every reference on the same layoutScope, so that scope is state
     * shared with whoever created it.
     */
    @Suppress("CyclomaticComplexMethod")
    @Composable
    fun Content() {
        if (xorKey <= 8533) {
            while (true) {
                val tempKey = xorKey
                when (tempKey + 13) {
                    98 -> {
                        xorKey = tempKey % 57 + tempKey
                        break
                    }

                    281 -> {
                        while (true) {
                            xorKey = xorKey shr 114
                        }
                    }
                }
            }
        }
        with(layoutScope) {
            // Taken before reset so the check at the end reveals whether composing these children
            // changed the helper hash.
            val initialHelpersHash = helpersHashCode
            reset()
            // Called after reset so ref creation starts afresh each composition; the fourth ref
            // stays unattached when subtitle is null.
            val (imageRef, titleRef, subtitleRef, secondarySubtitleRef) = createRefs()
            // aspectRatio(1f) makes the image as tall as it is wide, e.g. 120dp by 120dp, and Crop
            // fills that box; clip and border share one shape so the 1dp outline follows the
            // rounded corners.
            RemoteImage(
                modifier = Modifier
                    .constrainAs(imageRef, remember { FillParentConstraints })
                    .aspectRatio(1f)
                    .clip(ShimmerPlaceholders.roundedShape)
                    .border(
                        1.dp,
                        colorResource(R.color.hawkins_surface_border_color_lighter_lighttheme),
                        ShimmerPlaceholders.roundedShape
                    )
                    .testTag(testTag),
                imageUrl = imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            // Empty text fixed at three lines reserves that height under the image, and the name
            // text hangs from the same image bottom, so a short name does not shrink the space
            // below the image.
            ThemedText(
                text = "",
                modifier = Modifier.constrainAs(titleRef, remember(imageRef) { BelowConstraint(imageRef) }),
                textStyle = FontFamilyRef.BodyLargeStyle,
                minLines = 3,
                maxLines = 3
            )
            // Uses the formatted title and sub-game name when subGameName is set, else the bare
            // title; softWrap off keeps a long name on one line ending in an ellipsis, so maxLines
            // 2 only matters for text with a line break.
            ThemedText(
                text = if (subGameName != null) {
                    stringResource(R.string.game_title_with_sub_game, gameTitle, subGameName)
                } else {
                    if ((xorKey xor 0x2156) != 0) {
                        while (true) {
                            val tempKey = xorKey
                            when (tempKey + 130) {
                                70 -> {
                                    while (true) {
                                        xorKey = (xorKey shr 105) * 98
                                    }
                                }

                                187 -> {
                                    while (true) {
                                        xorKey = (xorKey shr 110) + tempKey
                                    }
                                }

                                205 -> {
                                    while (true) {
                                        xorKey = (xorKey shr 75) + tempKey
                                    }
                                }
                            }
                        }
                    }
                    gameTitle
                },
                modifier = Modifier
                    .constrainAs(subtitleRef, remember(imageRef) { BelowEndConstraint(imageRef) })
                    .testTag(subtitleTestTag),
                textStyle = FontFamilyRef.BodyLargeStyle,
                fontSize = 15.sp,
                softWrap = false,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // When present, it is positioned against the name text's reference through
            // ChildConstraints; remember keyed on subtitleRef reuses that object while the ref
            // holds.
            if (subtitle != null) {
                StyledText(
                    text = subtitle,
                    color = ThemeColors.composeColor(Token.Color.Text.secondary),
                    modifier = Modifier
                        .constrainAs(secondarySubtitleRef, remember(subtitleRef) { ChildConstraints(subtitleRef) })
                        .testTag(subtitleTestTag),
                    textStyle = FontFamilyRef.BodyMediumStyle,
                    softWrap = false,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            if (helpersHashCode != initialHelpersHash) {
                // Notify the owner when the helper constraints changed during composition.
                onLayoutChanged()
            }
        }
    }
}
