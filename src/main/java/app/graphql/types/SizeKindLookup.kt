/*
 * Maps a raw string to its matching SizeKind, otherwise UNKNOWN__.
 */
package app.graphql.types

object SizeKindLookup {

    fun fromRawValue(rawValue: String): SizeKind =
        SizeKind.values().firstOrNull { it.rawValue == rawValue } ?: SizeKind.UNKNOWN__
}
