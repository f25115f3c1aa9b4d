/*
 * Accumulates count, sum, min and max, plus an optional sum of squares, over non-negative samples,
 * and turns them into a SummaryStatistics snapshot once any sample exists. The companion's
 * decodeString maps a string char by char through a shared table that is built lazily on first
 * call.
 */
package metrics.summary

import com.netflix.cl.model.SummaryStatistics
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Accumulates summary statistics for samples collected over some time period.
 */
class SummaryAccumulator(label: String, private val trackSquares: Boolean) {

    var sum: Double = 0.0
    private var sumOfSquares: Double = 0.0
    var count: Long = 0
    var min: Double = Double.MAX_VALUE
    var max: Double = Double.MIN_VALUE

    /**
     * Adds a sample; negative values are ignored.
     */
    fun add(value: Double) {
        // NaN also fails this comparison, so NaN samples are dropped along with negative ones.
        if (value >= 0) {
            count++
            sum += value
            if (trackSquares) {
                sumOfSquares += value * value
            }

            if (value < min) {
                min = value
            }
            if (value > max) {
                max = value
            }
        }
    }

    fun hasSamples(): Boolean = count > 0

    /**
     * Converts the accumulated values into a [SummaryStatistics] object
     */
    fun toStatistics(): SummaryStatistics? {
        // An empty accumulator yields null, which callers such as the collectors' toJson use to
        // leave a key out.
        if (!hasSamples()) {
            return null
        }
        // The sum of squares is truncated to Long; for example, samples 1.5 and 2.5 give 8.5,
        // reported as 8. It is null when squares are not tracked.
        return SummaryStatistics(
            min,
            max,
            if (trackSquares) sumOfSquares.toLong() else null,
            count,
            sum,
        )
    }

    companion object {
        @JvmField
        var keyTable: CharArray? = null

        init {
            SummaryLogTag()
            DecimalFormat(decodeString(""), DecimalFormatSymbols(Locale.US))
        }

        /**
         * Decodes a string stored in obfuscated form.
         */
        @JvmStatic
        fun decodeString(s: String): String {
            // The 32767-entry table is built once and shared by all calls. Each output char is the
            // input char XORed with the table entry at the same index, so the output has the
            // input's length, and inputs longer than 32767 chars throw an index error.
            var table = keyTable
            if (table == null) {
                table = CharArray(32767)
                keyTable = table
                var key = 3
                for (i in 0 until 32767) {
                    key = (key + (key xor i) + 14) % 63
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
