/*
 * A rating enum that maps the raw schema strings back to entries, with UNKNOWN__ as the fallback.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class MpaaRating(val rawValue: String) {
    G(StringDecoder.decode("")),
    PG(StringDecoder.decode("")),
    PG_13(StringDecoder.decode("")),
    UNKNOWN__(StringDecoder.decode(""));

    companion object {
        /**
         * This scans the entries in declaration order, so if two entries share a raw value the
         * earlier one wins; no match gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): MpaaRating = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * Gives the same result as fromRawValue, under a second name.
         */
        fun parse(rawValue: String): MpaaRating = fromRawValue(rawValue)
    }
}
