/*
 * safeValueOf returns UNKNOWN for any input, because UNKNOWN is both the only entry and the
 * fallback.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class EnumValue1(val rawValue: String) {
    UNKNOWN(StringDecoder.decode(""));

    companion object {
        fun safeValueOf(rawValue: String): EnumValue1 = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
    }
}
