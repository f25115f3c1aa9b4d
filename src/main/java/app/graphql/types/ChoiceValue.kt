/*
 * fromRawValue scans values() for the first matching rawValue and falls back to UNKNOWN, so an
 * unmatched server string never throws. schemaType lists both raw values in declaration order.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

// Schema enum; its values' names stay blanked like the rest of this package.
enum class ChoiceValue(val rawValue: String) {
    d(StringDecoder.decode("")),
    UNKNOWN(StringDecoder.decode(""));

    companion object {
        val schemaType: EnumType = EnumType(StringDecoder.decode(""), values().map { it.rawValue })
        fun fromRawValue(rawValue: String): ChoiceValue = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
    }
}
