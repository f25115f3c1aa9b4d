/*
 * Holds three Optional values, accepted only as Optional.Present but stored as plain Optional,
 * compared and hashed field by field in first, second, third order. toString appends the prefix,
 * first value, separator B, second value and separator A, then hands the third value and ')' to
 * OptionalFormatter.appendOptional. All those strings are lateinit companion fields that
 * initStrings fills when the companion initialises, so formatting depends on that init having run.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class TripleOptionalInput(
    firstValue: Optional.Present<*>,
    secondValue: Optional.Present<*>,
    thirdValue: Optional.Present<*>
) {
    val firstValue: Optional<*> = firstValue

    val secondValue: Optional<*> = secondValue

    val thirdValue: Optional<*> = thirdValue

    /**
     * Folds the three hashes from 0 as 31 * (31 * h1 + h2) + h3; for h1 = 1, h2 = 2, h3 = 3 that
     * is 31 * 33 + 3 = 1026. Because the order matters, swapping two fields' values gives a
     * different hash.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + this.firstValue.hashCode()
        result = 31 * result + this.secondValue.hashCode()
        result = 31 * result + this.thirdValue.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean = this === other || other is TripleOptionalInput && this.firstValue == other.firstValue && this.secondValue == other.secondValue && this.thirdValue == other.thirdValue

    override fun toString(): String = OptionalFormatter.appendOptional(StringBuilder(toStringPrefix).append(firstValue).append(toStringSeparatorB).append(secondValue).append(toStringSeparatorA), thirdValue, ')')

    companion object {
        private lateinit var firstParamName: String

        private lateinit var secondParamName: String

        private lateinit var thirdParamName: String

        private lateinit var toStringPrefix: String

        private lateinit var toStringSeparatorA: String

        private lateinit var toStringSeparatorB: String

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
            toStringSeparatorA = StringDecoder.decode("")
            thirdParamName = StringDecoder.decode("")
            toStringSeparatorB = StringDecoder.decode("")
        }
    }
}
