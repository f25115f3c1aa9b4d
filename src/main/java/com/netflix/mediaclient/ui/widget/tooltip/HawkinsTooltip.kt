/*
 * Holds tooltip style settings in Compose snapshot state, along with a composable that creates and
 * remembers them, default measurements, the placements a tooltip can take, and a character XOR
 * routine. Style resolves its color from the theme token when it is built. Every other setting can
 * be reassigned later, so composables that read a setting recompose when it changes. Style's
 * companion object fills its name strings through decode during class initialization. decode
 * builds its key table on the first call and keeps it for every later call.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeLocals.LocalTheme
import app.theme.ThemeColors
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import kotlin.time.Duration

/**
 * As a singleton, it groups the style holder, the factory, the defaults and the placements under
 * one name, such as HawkinsTooltip.Style.
 */
object HawkinsTooltip {

    // region Style

    class Style(
        theme: Theme,
        cornerRadius: Dp = DefaultCornerRadius,
        tipWidth: Dp = DefaultTipWidth,
        tipHeight: Dp = DefaultTipHeight,
        contentVerticalPadding: Dp = DefaultContentVerticalPadding,
        contentHorizontalPadding: Dp = DefaultContentHorizontalPadding,
        position: Position = DefaultPosition,
        tipMargin: Dp = DefaultTipMargin,
        dismissAfterDuration: Duration? = null,
        tooltipTopMargin: Dp = 0.dp,
        tooltipBottomMargin: Dp = 0.dp,
        tooltipStartMargin: Dp = 0.dp,
        tooltipEndMargin: Dp = 0.dp,
        padding: Dp = 0.dp,
        horizontalOffset: Dp = 0.dp,
        verticalOffset: Dp = 0.dp,
        caretOffset: Dp = 0.dp,
        elevation: Dp = 0.dp,
    ) {
        /**
         * Resolved once from the constructor's theme. Assigning theme later leaves color
         * unchanged, so callers switching themes must set both.
         */
        var color by mutableStateOf(ThemeColors.resolveColor(theme, Token.Color.Tooltip.color))

        var theme by mutableStateOf(theme)

        var cornerRadius by mutableStateOf(cornerRadius)

        var tipWidth by mutableStateOf(tipWidth)

        var tipHeight by mutableStateOf(tipHeight)

        var contentHorizontalPadding by mutableStateOf(contentHorizontalPadding)

        var contentVerticalPadding by mutableStateOf(contentVerticalPadding)

        var tipMargin by mutableStateOf(tipMargin)

        /**
         * Each setting is backed by mutableStateOf, so writing one property invalidates only the
         * readers of that property.
         */
        var position: Position by mutableStateOf(position)

        var dismissAfterDuration: Duration? by mutableStateOf(dismissAfterDuration)

        var tooltipTopMargin: Dp by mutableStateOf(tooltipTopMargin)

        var tooltipBottomMargin: Dp by mutableStateOf(tooltipBottomMargin)

        var tooltipStartMargin: Dp by mutableStateOf(tooltipStartMargin)

        var tooltipEndMargin: Dp by mutableStateOf(tooltipEndMargin)

        var padding: Dp by mutableStateOf(padding)

        var horizontalOffset: Dp by mutableStateOf(horizontalOffset)

        var verticalOffset: Dp by mutableStateOf(verticalOffset)

        var caretOffset: Dp by mutableStateOf(caretOffset)

        var elevation: Dp by mutableStateOf(elevation)

        companion object {
            lateinit var positionParamName: String
            lateinit var themeParamName: String
            lateinit var setterParamName: String

            // Runs when the companion is first initialized, which assigns the three lateinit names
            // before any caller outside the class can read them.
            init {
                initStrings(swapped = false)
            }

            @JvmStatic
            fun initStrings(swapped: Boolean) {
                // With swapped set to true, the false path runs first and then the same three
                // assignments run again, so both paths end with the same values.
                if (swapped) {
                    initStrings(swapped = false)
                }
                positionParamName = decode("")
                themeParamName = decode("")
                setterParamName = decode("")
            }
        }
    }
    // endregion

    @Composable
    fun rememberHawkinsTooltipStyle(
        theme: Theme = LocalTheme.current,
        cornerRadius: Dp = DefaultCornerRadius,
        tipWidth: Dp = DefaultTipWidth,
        tipHeight: Dp = DefaultTipHeight,
        contentHorizontalPadding: Dp = DefaultContentHorizontalPadding,
        contentVerticalPadding: Dp = DefaultContentVerticalPadding,
        position: Position = DefaultPosition,
        tipMargin: Dp = DefaultTipMargin,
        dismissAfterDuration: Duration? = null,
    ): Style {
        // remember has no keys, so the Style is built only from the arguments of the first
        // composition. Later argument changes are ignored, and callers must mutate the returned
        // Style instead. Margins, offsets, padding, caret offset and elevation are not exposed
        // here and start at 0.dp.
        return remember {
            Style(
                theme = theme,
                cornerRadius = cornerRadius,
                tipWidth = tipWidth,
                tipHeight = tipHeight,
                contentHorizontalPadding = contentHorizontalPadding,
                contentVerticalPadding = contentVerticalPadding,
                position = position,
                tipMargin = tipMargin,
                dismissAfterDuration = dismissAfterDuration,
            )
        }
    }

    // The style's defaults.
    val DefaultCornerRadius: Dp = 8.dp
    val DefaultTipWidth: Dp = 16.dp
    val DefaultTipHeight: Dp = 8.dp
    val DefaultContentVerticalPadding: Dp = 12.dp
    val DefaultContentHorizontalPadding: Dp = 16.dp
    /**
     * The constructor and rememberHawkinsTooltipStyle both fall back to this placement when no
     * position is given.
     */
    val DefaultPosition: Position = Position.Bottom
    val DefaultTipMargin: Dp = 16.dp

    // region Position
    sealed class Position {
        override fun toString(): String {
            // Prints the object's simple class name, so Position.TopEnd.toString() returns
            // "TopEnd".
            return this::class.simpleName ?: ""
        }

        object Top : Position()
        object TopEnd : Position()
        object TopStart : Position()
        object Bottom : Position()
        object BottomEnd : Position()
        object BottomStart : Position()
        object Start : Position()
        object End : Position()
    }
    // endregion

    @JvmField
    var xorKeyTable: CharArray? = null

    // XORs each character with a lazily generated key table.
    @JvmStatic
    fun decode(
        encoded: String,
    ): String {
        // The first call generates the table and stores it in xorKeyTable, and later calls reuse
        // that stored array.
        val table =
            xorKeyTable ?: run {
                CharArray(32767).also { generated ->
                    xorKeyTable = generated
                    var seed = 3
                    // Each entry comes from a running seed mixed with its index. The seed is
                    // non-negative and reduced modulo 63, so every key character has a code from 0
                    // to 62.
                    repeat(32767) { index ->
                        seed = (seed + (seed xor index) + 9) % 63
                        generated[index] = seed.toChar()
                    }
                }
            }
        val input = encoded.toCharArray()
        val out = CharArray(encoded.length)
        // Character i is XORed with key i, so the output is as long as the input. Passing a result
        // back through decode returns the original text, because XOR with the same key cancels
        // out.
        for (i in out.indices) {
            out[i] = (input[i].code xor table[i].code).toChar()
        }
        return String(out)
    }
}
