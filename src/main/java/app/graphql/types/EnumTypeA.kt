/*
 * DEFAULT is both the only entry and the fallback, so safeValueOf returns DEFAULT for any input.
 * type lists that single raw value.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

// Schema enum; its values' names stay blanked like the rest of this package.
enum class EnumTypeA(val rawValue: String) {
    DEFAULT(StringDecoder.decode(""));

    companion object {
        val type: EnumType = EnumType(StringDecoder.decode(""), values().map { it.rawValue })
        fun safeValueOf(rawValue: String): EnumTypeA = values().firstOrNull { it.rawValue == rawValue } ?: DEFAULT
    }
}
