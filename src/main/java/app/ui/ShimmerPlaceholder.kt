/*
 * Draws a loading placeholder for a tile as a column sized to the tile width. The column holds a
 * square bordered shimmering box for artwork and a shorter bordered shimmering box for the title.
 * The caller's modifier comes first in the column's chain. The companion fills its string fields
 * through ChildConstraints.xorDecode when the class is first loaded, and the artwork box uses one
 * of them as its test tag.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.ui.common.compose.shimmerBrush
import com.netflix.mediaclient.util.TestTagModifiers
import app.typography.FontFamilyRef
import app.ui.components.ThemedText
import app.theme.ThemeColors
import app.theme.ThemeLocals

internal class ShimmerPlaceholder(private val modifier: Modifier) {

    @Composable
    fun placeholderContent(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // The artwork's height follows from this width, because the artwork box uses a 1:1 aspect
        // ratio.
        val dim: Dp = SizeProvider.tileWidth()

        // Clipping happens before the width is set, so the top-rounded outline applies to the
        // whole column at the tile width.
        val modifier2 =
            modifier
                .clip(ShimmerPlaceholders.topRoundedShape)
                .width(dim)
        Column(
            modifier = modifier2,
            verticalArrangement = Arrangement.Top
        ) {
            val hwColor = Token.Color.PlaceholderBorder
            // The same token is resolved here without a theme, and again for the title box with
            // the current LocalTheme.
            val androidColor = ThemeColors.composeColor(hwColor)
            // Square artwork placeholder
            Box(
                modifier = Modifier.run {
                    // The border is drawn inside the clip with the same rounded shape, so the
                    // outline follows the corners. The shimmer brush is added after the test tag.
                    TestTagModifiers.withTestTag(
                        this
                            .aspectRatio(1.0f)
                            .clip(ShimmerPlaceholders.roundedShape)
                            .border(1.dp, androidColor, ShimmerPlaceholders.roundedShape),
                        brushKey
                    ).shimmerBrush()
                }
            )
            val androidColor2 = ThemeColors.resolveColor(ThemeLocals.LocalTheme.current, hwColor)
            // Title placeholder
            Box(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .clip(ShimmerPlaceholders.smallRoundedShape)
                    .border(1.dp, androidColor2, ShimmerPlaceholders.smallRoundedShape)
                    .shimmerBrush()
            ) {
                // The text has no visible characters and maxLines is 1. It only gives the title
                // box the height of one BodyLargeStyle line.
                ThemedText(
                    text = "" + '\n' + '\n',
                    modifier = Modifier
                        .fillMaxWidth(),
                    textStyle = FontFamilyRef.BodyLargeStyle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }

    companion object {
        private var colorParamName: String = ""

        private var brushKey: String = ""

        private var scopeParamName: String = ""

        init {
            initStrings(false)
        }

        /**
         * Passing true runs the assignments twice; passing false runs them once.
         */
        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            colorParamName = ChildConstraints.xorDecode("")
            brushKey = ChildConstraints.xorDecode("")
            scopeParamName = ChildConstraints.xorDecode("")

        }
    }

}
