/*
 * A one-entry enum whose UNKNOWN holds the only rawValue; there is no lookup.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class EnumValue5(val rawValue: String) {
    UNKNOWN(StringDecoder.decode(""));
}
