/*
 * safeValueOf always returns UNKNOWN, since UNKNOWN is both the single entry and the fallback.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class EnumValue3(val rawValue: String) {
    UNKNOWN(StringDecoder.decode(""));

    companion object {
        fun safeValueOf(rawValue: String): EnumValue3 = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
    }
}
