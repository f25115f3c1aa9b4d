/*
 * Schema enum with only UNKNOWN__. fromRawValue returns the matching entry and falls back to
 * UNKNOWN__ for unknown strings rather than throwing.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class StringValueEnum(val rawValue: String) {
    UNKNOWN__(StringDecoder.decode(""));

    companion object {
        fun fromRawValue(rawValue: String): StringValueEnum = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
