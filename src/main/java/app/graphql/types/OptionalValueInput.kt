/*
 * Wraps a present optional TripleOptionalInput, compares and hashes instances by that value alone,
 * and renders it through OptionalFormatter. The companion's init block decodes the prefix and
 * message strings when the companion is first loaded.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

data class OptionalValueInput(val value: Optional.Present<TripleOptionalInput?>) {
    /**
     * The identity check returns early, a non-OptionalValueInput gives false, and otherwise the
     * result is value equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionalValueInput) return false
        if (value != other.value) return false
        return true
    }

    /**
     * Hashing the same single value that equals compares keeps equal instances on equal hash
     * codes.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String {
        // Output is toStringPrefix followed by what appendOptional adds for value and the closing
        // ')'.
        return OptionalFormatter.appendOptional(StringBuilder(toStringPrefix), value, ')')
    }

    companion object {
        private lateinit var nullMessage: String
        private lateinit var nullCheckMessage: String
        private lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder.decode("")
            nullMessage = StringDecoder.decode("")
            nullCheckMessage = StringDecoder.decode("")
        }
    }
}
