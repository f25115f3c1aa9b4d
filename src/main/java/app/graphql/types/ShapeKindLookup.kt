/*
 * Maps a raw string to its matching ShapeKind, otherwise UNKNOWN__.
 */
package app.graphql.types

object ShapeKindLookup {

    fun fromRawValue(rawValue: String): ShapeKind =
        ShapeKind.values().firstOrNull { it.rawValue == rawValue } ?: ShapeKind.UNKNOWN__
}
