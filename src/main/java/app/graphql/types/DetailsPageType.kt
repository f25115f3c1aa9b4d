/*
 * fromRawValue returns either the matching entry or UNKNOWN__. Since UNKNOWN__ is the only entry,
 * every input yields UNKNOWN__.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class DetailsPageType(val rawValue: String) {
    UNKNOWN__(StringDecoder.decode(""));

    companion object {
        fun fromRawValue(rawValue: String): DetailsPageType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
