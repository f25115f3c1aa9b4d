package app.graphql.types

// Schema enum; its values' names stay blanked like the rest of this package.
enum class ShapeKind(val rawValue: String) {
    UNKNOWN__(StringDecoder.decode(""));

    companion object {
        fun parse(rawValue: String): ShapeKind = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
