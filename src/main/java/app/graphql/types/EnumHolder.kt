/*
 * type lists the one raw value. fromRawValue returns UNKNOWN__ for any input, because UNKNOWN__ is
 * both the only entry and the fallback.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

// Schema enum; its values' names stay blanked like the rest of this package.
enum class EnumHolder(val rawValue: String) {
    UNKNOWN__(StringDecoder.decode(""));

    companion object {
        val type: EnumType = EnumType(StringDecoder.decode(""), values().map { it.rawValue })
        fun fromRawValue(rawValue: String): EnumHolder = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
