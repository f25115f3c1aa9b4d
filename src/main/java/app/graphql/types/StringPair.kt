/*
 * Holds two strings and renders them as a decoded prefix, the first string, a decoded separator,
 * then the second string passed with ')' to appendChar. The companion's init block decodes all
 * four strings when it is first loaded.
 */
package app.graphql.types

import app.core.StringDecoder.appendChar

data class StringPair(val first: String, val second: String) {
    override fun toString(): String {
        // Companion.middleSeparator is read from the companion, which its init block has already
        // filled.
        return appendChar(StringBuilder(toStringPrefix).append(first).append(Companion.middleSeparator), second, ')')
    }

    companion object {
        private lateinit var firstNullMessage: String
        private lateinit var middleSeparator: String
        private lateinit var secondNullMessage: String
        private lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            middleSeparator = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
            secondNullMessage = StringDecoder.decode("")
            firstNullMessage = StringDecoder.decode("")
        }
    }
}
