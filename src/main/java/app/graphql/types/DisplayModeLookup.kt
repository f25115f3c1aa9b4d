/*
 * Turns raw strings into DisplayMode constants and exposes the enum's schema type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object DisplayModeLookup {

    val enumType: EnumType get() = DisplayMode.type

    /**
     * Scans all constants in order and returns UNKNOWN__ when no rawValue matches.
     */
    fun fromRawValue(rawValue: String): DisplayMode =
        DisplayMode.values().firstOrNull { it.rawValue == rawValue } ?: DisplayMode.UNKNOWN__
}
