/*
 * Fragment data with two optional parts and a toString built from two decoded strings.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

data class ResultData(
    val summary: TypedEntity2?,
    val details: VerticalArtworkHolder?,
) : Fragment.Data {
    override fun toString(): String = "$toStringPrefix$summary$toStringSeparator$details)"

    internal  companion object {
        fun initStrings(enabled: Boolean = false): Unit {
            if (enabled) initStrings()
            toStringPrefix = decode("+2ym03tBexO7pB9PHXnA97J9rKILwbjYivX3tdSz8KbhAJhknGZyWN")
            toStringSeparator = decode("ZFvWMXqnCmBoe14=")
        }

        /**
         * These declarations come before the init block, so their empty initializers run first and
         * initStrings then replaces them; if the order were reversed, both strings would end up
         * empty.
         */
        private var toStringPrefix: String = ""

        private var toStringSeparator: String = ""

        init {
            initStrings()
        }
    }
}
