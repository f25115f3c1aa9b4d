/*
 * Adapts a ThemedColor to Compose's RippleTheme. The ripple color is the themed color at full
 * opacity. RippleAlpha takes dragged, focused, hovered and pressed alphas in that order, so
 * focused and pressed use the theme's own alpha, while dragged and hovered are fixed at 0.16 and
 * 0.08. The companion's decrypt builds its lookup table with a different step constant from
 * SummaryAccumulator.decodeString, so the same input gives different output.
 */
package ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

public class RippleThemeImpl(public val themedColor: ThemedColor): RippleTheme {
    @Composable
    public override fun defaultColor(): Color {
        return themedColor.color
    }

    @Composable
    public override fun rippleAlpha(): RippleAlpha {
        val alpha = themedColor.alpha

        return RippleAlpha(
            0.16f, alpha, 0.08f, alpha
        )
    }

    public companion object {
        @JvmField
        public var keyTable: CharArray? = null

        /**
         * Decodes a string stored in obfuscated form.
         */
        @JvmStatic
        public fun decrypt(s: String): String {
            // The table is built lazily on first call and reused afterwards. Output char i is
            // input char i XORed with table entry i, and inputs longer than 32767 chars throw an
            // index error.
            var table = keyTable
            if (table == null) {
                table = CharArray(32767)
                keyTable = table
                var key = 3
                for (i in 0 until 32767) {
                    key = (key + (key xor i) + 96) % 63
                    table[i] = key.toChar()
                }
            }
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }
    }
}
