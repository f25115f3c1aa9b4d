/*
 * A schema enum with a single UNKNOWN entry, exposing its schema enum type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

// Schema enum; its values' names stay blanked like the rest of this package.
enum class SchemaEnumValue(val rawValue: String) {
    UNKNOWN(StringDecoder.decode(""));

    companion object {
        /**
         * This lists the raw values of all entries in declaration order, which here is only
         * UNKNOWN's.
         */
        val schemaType: EnumType = EnumType(StringDecoder.decode(""), values().map { it.rawValue })
    }
}
