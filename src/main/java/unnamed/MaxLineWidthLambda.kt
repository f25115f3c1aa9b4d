/*
 * Wraps a composable block so the text layout it reports gets measured: invoke hands content a
 * callback that stores the widest line's width, in whole pixels, in widthRef. The companion also
 * holds a string decoder whose character table is built on first use and then kept in charTable.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

class MaxLineWidthLambda(
    val content: @Composable ((TextLayoutResult) -> Unit) -> Unit,
    val widthRef: Ref.ObjectRef<Int?>,
) {
    @Composable
    operator fun invoke() {
        content { result -> measureMaxLineWidth(widthRef, result) }
    }

    companion object {
        @JvmField
        var charTable: CharArray? = null

        /**
         * Each line's width is right edge minus left edge, rounded up, so a line from 10.2 to
         * 110.5 gives ceil(100.3) = 101. A layout with zero lines makes maxOf throw.
         */
        @JvmStatic
        fun measureMaxLineWidth(ref: Ref.ObjectRef<Int?>, result: TextLayoutResult) {
            // Find the widest line, rounded up to whole pixels
            ref.element = (0 until result.lineCount)
                .maxOf { line ->
                    ceil(result.getLineRight(line) - result.getLineLeft(line)).toInt()
                }
        }

        /** [decodeString] under the name some callers use. */
        @JvmStatic
        fun decode(s: String): String = decodeString(s)

        // Decodes an encoded string constant against a lazily built character table
        @JvmStatic
        fun decodeString(s: String): String {
            // The table is built only when charTable is still null, and every later call reuses
            // the cached array.
            var table = charTable
            if (table == null) {
                table = CharArray(32767)
                var value = 3
                for (index in 0 until 32767) {
                    value = (value + (value xor index) + 65) % 63
                    table[index] = value.toChar()
                }
                charTable = table
            }
            val chars = CharArray(s.length)
            val source = s.toCharArray()
            // The chars array starts out all zeros, so this addition stores the XOR of each source
            // character with the table character at the same index.
            for (index in 0 until s.length) {
                chars[index] = chars[index] + (source[index].code xor table[index].code)
            }
            return String(chars)
        }
    }
}
