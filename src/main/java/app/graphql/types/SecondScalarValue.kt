/*
 * A two-way choice enum that maps raw strings back to PRIMARY or SECONDARY, with UNKNOWN__ as the
 * fallback.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class SecondScalarValue(val rawValue: String) {
    PRIMARY(StringDecoder.decode("")),
    SECONDARY(StringDecoder.decode("")),
    UNKNOWN__(StringDecoder.decode(""));

    companion object {
        /**
         * The first entry whose rawValue matches wins, and an unmatched string gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): SecondScalarValue = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
