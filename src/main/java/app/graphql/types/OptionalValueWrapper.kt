/*
 * Wraps one Optional value, accepted only as Optional.Present, with equality and hash taken from
 * that value alone. toString passes a companion prefix, the value and ')' to
 * OptionalFormatter.appendOptional; the companion's init block runs initStrings first, so the
 * prefix is set before any call.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class OptionalValueWrapper(value: Optional.Present<*>) {
    val value: Optional<*> = value

    override fun equals(other: Any?): Boolean = this === other || other is OptionalValueWrapper && this.value == other.value

    override fun hashCode(): Int = this.value.hashCode()

    override fun toString(): String = OptionalFormatter.appendOptional(StringBuilder(toStringPrefix), value, ')')

    companion object {
        private lateinit var paramName: String

        private lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        fun initStrings(forceInit: Boolean) {
            if (forceInit) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder.decode("")
            paramName = StringDecoder.decode("")
        }
    }
}
