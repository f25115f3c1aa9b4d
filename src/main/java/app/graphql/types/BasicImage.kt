/*
 * UNKNOWN__ is the only entry, so every use of this enum holds that value.
 */
package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class BasicImage(val rawValue: String) {
    UNKNOWN__(StringDecoder.decode(""));
}
