/*
 * Wraps a present optional Boolean and renders it through OptionalFormatter after a decoded
 * prefix. The companion's init block fills its lateinit strings before toString can read them.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

data class OptionalArgumentInput(val value: Optional.Present<Boolean?>) {
    override fun toString(): String {
        // The builder starts with toStringPrefix, and the wrapped value and ')' are handed to
        // appendOptional.
        return OptionalFormatter.appendOptional(StringBuilder(toStringPrefix), value, ')')
    }

    companion object {
        private lateinit var nullMessage: String
        private lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            nullMessage = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
        }
    }
}
