/*
 * A sort-direction enum that maps raw strings back to ASCENDING or DESCENDING, with UNKNOWN__ as
 * the fallback.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class ScalarValueEnum(val rawValue: String) {
    ASCENDING(StringDecoder.decode("")),
    DESCENDING(StringDecoder.decode("")),
    UNKNOWN__(StringDecoder.decode(""));

    companion object {
        /**
         * The first entry whose rawValue matches wins, and a value outside the three entries gives
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): ScalarValueEnum = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
