/*
 * fromRawJson yields UNKNOWN__ for every input, since that entry is both the only value and the
 * fallback.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class EnumConstants(val rawValue: String) {
    UNKNOWN__(StringDecoder.decode(""));

    companion object {
        fun fromRawJson(rawValue: String): EnumConstants = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
