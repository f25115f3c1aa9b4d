package app.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holds the lazy-list item composables and a string decoder.
 * The decode table is built lazily on first access via `by lazy`.
 */
object LazyComposables {
    private val lazyDecodeTable: CharArray by lazy {
        val t = CharArray(0x7FFF) // 32767 entries
        var value = 3
        for (i in t.indices) {
            value = (value + (value xor i) + 53) % 63
            t[i] = value.toChar()
        }
        t
    }

    fun decodeLazyString(s: String): String {
        val t = lazyDecodeTable
        return String(CharArray(s.length) { i -> (s[i].code xor t[i].code).toChar() })
    }

    /** Default item content. */
    val defaultContent: @Composable () -> Unit = { NoOpContent.renderEmpty() }

    /** Default spacing between lazy-loaded items. */
    val spacerContent: @Composable LazyItemScope.() -> Unit = { with(LazyItemSpacer) { spacer() } }
}
