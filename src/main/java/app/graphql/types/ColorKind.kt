/*
 * safeValueOf returns the first entry whose rawValue matches and UNKNOWN__ otherwise, so unmatched
 * input never throws. type lists every rawValue in declaration order.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

// Schema enum; its values' names stay blanked like the rest of this package.
enum class ColorKind(val rawValue: String) {
    UNKNOWN__(StringDecoder.decode(""));

    companion object {
        val type: EnumType = EnumType(StringDecoder.decode(""), values().map { it.rawValue })

        fun safeValueOf(rawValue: String): ColorKind = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
