/*
 * Holds two Optional values, accepted only as Optional.Present but stored as plain Optional, with
 * equality and hashing over both in order. toString builds its text from companion strings:
 * prefix, first value, suffix, then hands the second value and ')' to
 * OptionalFormatter.appendOptional. The companion's init block calls initStrings, so those
 * lateinit strings are set before any instance can format itself.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class DualOptionalInput(
    firstValue: Optional.Present<*>,
    secondValue: Optional.Present<*>
) {
    val firstValue: Optional<*> = firstValue

    val secondValue: Optional<*> = secondValue

    override fun toString(): String = OptionalFormatter.appendOptional(StringBuilder(toStringPrefix).append(firstValue).append(toStringSuffix), secondValue, ')')

    override fun equals(other: Any?): Boolean = this === other || other is DualOptionalInput && this.firstValue == other.firstValue && this.secondValue == other.secondValue

    /**
     * Folds the two hashes as 31 * h1 + h2, starting from 0, matching the fields equals compares;
     * for example h1 = 2, h2 = 5 gives 67.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + this.firstValue.hashCode()
        result = 31 * result + this.secondValue.hashCode()
        return result
    }

    companion object {
        private lateinit var firstParamName: String

        private lateinit var secondParamName: String

        private lateinit var toStringPrefix: String

        private lateinit var toStringSuffix: String

        init {
            initStrings(false)
        }

        fun initStrings(forceInit: Boolean) {
            if (forceInit) {
                initStrings(false)
            }
            firstParamName = StringDecoder.decode("")
            secondParamName = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
            toStringSuffix = StringDecoder.decode("")
        }
    }
}
