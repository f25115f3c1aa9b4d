/*
 * fromRawValue yields UNKNOWN for every input, because UNKNOWN is both the only entry and the
 * fallback.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class EnumValue4(val rawValue: String) {
    UNKNOWN(StringDecoder.decode(""));

    companion object {
        fun fromRawValue(rawValue: String): EnumValue4 = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
    }
}
