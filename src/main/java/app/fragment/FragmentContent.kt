/*
 * Provides a composable that shows fragment data as text, plus setup for four message strings. The
 * object's init runs initStrings, which fills the strings through decryptString. On its first use,
 * decryptString builds a key table that later calls reuse.
 */
package app.fragment

import androidx.compose.runtime.Composable
import app.ui.components.ThemedText
import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.UiEventListener

object FragmentContent {
    @JvmField
    var charTable: CharArray? = null
    private var sdkNullMessage: String = ""
    private var sdkNullMessageRestart: String = ""
    private var dataNullMessageRestart: String = ""
    private var dataNullMessage: String = ""

    init {
        initStrings(false)
    }

    /**
     * Shows the class name of [data], followed by [label] when one is given.
     */
    @Composable
    fun Content(listener: UiEventListener, data: Fragment.Data, label: String? = null) {
        val name = data.javaClass.simpleName
        // A null label adds nothing, so data of class Item with label ":x" shows "Item:x", and
        // with no label just "Item".
        val tag = label ?: ""
        ThemedText("$name$tag")
    }

    fun initStrings(clear: Boolean) {
        if (clear) {
            initStrings(false)
        }

        sdkNullMessage = decryptString("")
        sdkNullMessageRestart = decryptString("")
        dataNullMessageRestart = decryptString("")
        dataNullMessage = decryptString("")
    }

    fun decryptString(encoded: String): String {
        // The key table is built once and shared by all calls.
        if (charTable == null) {
            // The table has 32767 entries indexed by character position, so the input must be at
            // most 32767 characters long, or the lookup index goes out of bounds.
            charTable = CharArray(32767).also { keys ->
                var seed = 3
                for (i in 0 until 32767) {
                    // Each entry depends on the previous seed, and the modulo keeps every value in
                    // 0 to 62.
                    seed = (seed + (seed xor i) + 44) % 63
                    keys[i] = seed.toChar()
                }
            }
        }

        val output = CharArray(encoded.length)
        val input = encoded.toCharArray()
        for (i in encoded.indices) {
            // Each output char starts as zero, so each result char equals the input char XORed
            // with the table entry at the same position.
            output[i] = (output[i].code + (input[i].code xor charTable!![i].code)).toChar()
        }
        return String(output)
    }
}
