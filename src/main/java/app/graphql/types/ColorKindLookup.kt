/*
 * Turns raw strings into ColorKind constants and exposes the enum's schema type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object ColorKindLookup {

    val enumType: EnumType get() = ColorKind.type

    /**
     * Matches exactly and case-sensitively, so any unmatched string yields UNKNOWN__ without
     * throwing.
     */
    fun fromRawValue(rawValue: String): ColorKind =
        ColorKind.values().firstOrNull { it.rawValue == rawValue } ?: ColorKind.UNKNOWN__
}
