package app.theme2

import androidx.compose.runtime.Composable
import com.netflix.hawkins.consumer.tokens.Theme

/**
 * Content block bound to a theme. Also hosts the decoder for the theme strings.
 */
internal class ThemedContent(
    /**
     * Builder function that renders content with the active theme.
     */
    private val content: @Composable (Theme) -> Unit,
    /** The theme that configures this content block. */
    val theme: Theme,
) {
    /**
     * Renders this content block with its configured theme.
     */
    @Composable
    fun renderContent() {
        content(theme)
    }

    /**
     * String decoding with a generated XOR table.
     *
     * The table is built once, on first use:
     *
     *   value = 3
     *   for i in 0..32766: value = (value + (value xor i) + 93) % 63; table[i] = value
     */
    companion object {
        private val themeDecodeTable: CharArray by lazy {
            val t = CharArray(0x7FFF) // 32767 entries
            var value = 3
            for (i in t.indices) {
                value = (value + (value xor i) + 93) % 63
                t[i] = value.toChar()
            }
            t
        }

        /** XOR-decode an encoded string using the decode table. */
        fun decodeThemeString(s: String): String {
            val table = themeDecodeTable
            return String(CharArray(s.length) { i -> (s[i].code xor table[i].code).toChar() })
        }
    }
}
