/*
 * fromRawValue returns the first entry whose rawValue matches, checking CURRENT before UNKNOWN__,
 * and returns UNKNOWN__ when nothing matches.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class EpisodeMode(val rawValue: String) {
    CURRENT(StringDecoder.decode("")),
    UNKNOWN__(StringDecoder.decode(""));

    companion object {
        fun fromRawValue(rawValue: String): EpisodeMode = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
