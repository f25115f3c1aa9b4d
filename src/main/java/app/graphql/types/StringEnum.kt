/*
 * Schema enum with only UNKNOWN__. safeValueOf returns the entry whose rawValue matches and falls
 * back to UNKNOWN__ for any other string.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class StringEnum(val rawValue: String) {
    UNKNOWN__(StringDecoder.decode(""));

    companion object {
        fun safeValueOf(rawValue: String): StringEnum = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
