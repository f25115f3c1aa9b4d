/*
 * fromRawValue returns UNKNOWN__ whatever string it gets, because UNKNOWN__ is both the only entry
 * and the fallback.
 */
package app.graphql.types

// Schema enum read by app.graphql.adapters.TypedRefAdapter; its values' names stay blanked like the rest of this package.
enum class EnumTypeHolder(val rawValue: String) {
    UNKNOWN__(StringDecoder.decode(""));

    companion object {
        fun fromRawValue(rawValue: String): EnumTypeHolder = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
