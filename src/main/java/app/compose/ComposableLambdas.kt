/*
 * Holds a shared decoding helper and the default item content for lazy rows. xorDecode builds its
 * key table on the first call, stores it in decodeTable, and reuses it on later calls.
 */
package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableLambdas {
    var decodeTable: CharArray? = null

    var lazySpacerLambda: @Composable LazyItemScope.(Int) -> Unit = LazySpacerLambda.content

    // XORs every character with a lazily built key table.
    fun xorDecode(input: String): String {
        // Every table entry falls in 0..62 because of the % 63, and character i of the input is
        // XORed with entry i.
        var table = decodeTable
        if (table == null) {
            table = CharArray(32767)
            decodeTable = table
            var key = 3
            var i = 0
            while (i < 32767) {
                key = (key + (key xor i) + 29) % 63
                table[i] = key.toChar()
                i++
            }
        }
        val decoded = CharArray(input.length)
        val encoded = input.toCharArray()
        var i = 0
        while (i < input.length) {
            decoded[i] = (encoded[i].code xor table[i].code).toChar()
            i++
        }
        return String(decoded)
    }
}
