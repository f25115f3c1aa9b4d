/*
 * An image-size enum that maps raw strings back to STANDARD, ADAPTIVE or LARGE, with UNKNOWN__ as
 * the fallback.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class SizeKind(val rawValue: String) {
    STANDARD(StringDecoder.decode("")),
    ADAPTIVE(StringDecoder.decode("")),
    LARGE(StringDecoder.decode("")),
    UNKNOWN__(StringDecoder.decode(""));

    companion object {
        /**
         * Entries are checked in declaration order, the first matching rawValue wins, and no match
         * gives UNKNOWN__.
         */
        fun parse(rawValue: String): SizeKind = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
