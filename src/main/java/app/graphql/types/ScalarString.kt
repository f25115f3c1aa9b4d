/*
 * A threshold-comparison enum that maps raw strings back to its three entries, with UNKNOWN__ as
 * the fallback.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class ScalarString(val rawValue: String) {
    ABOVE_THRESHOLD(StringDecoder.decode("")),
    UNCHANGED(StringDecoder.decode("")),
    WITHIN_THRESHOLD(StringDecoder.decode("")),
    UNKNOWN__(StringDecoder.decode(""));

    companion object {
        /**
         * This scans in declaration order, so a raw value shared by two entries resolves to the
         * earlier one; anything else unmatched gives UNKNOWN__.
         */
        fun fromString(rawValue: String): ScalarString = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
