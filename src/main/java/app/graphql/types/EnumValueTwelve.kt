/*
 * safeValueOf returns FALLBACK for any input, because FALLBACK is both the only entry and the
 * default.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class EnumValueTwelve(val rawValue: String) {
    FALLBACK(StringDecoder.decode(""));

    companion object {
        fun safeValueOf(rawValue: String): EnumValueTwelve = values().firstOrNull { it.rawValue == rawValue } ?: FALLBACK
    }
}
