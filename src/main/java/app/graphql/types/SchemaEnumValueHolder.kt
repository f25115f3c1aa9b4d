/*
 * Maps raw strings to SchemaEnumValue constants and exposes that enum's schema type. An init block
 * decodes rawValueMessage when the object is first loaded, before any member runs.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object SchemaEnumValueHolder {
    private lateinit var rawValueMessage: String

    init {
        initStrings(false)
    }

    val enumType: EnumType
        get() = SchemaEnumValue.schemaType

    // Falls back to UNKNOWN when no constant carries the given raw value.
    fun fromRawValue(rawValue: String): SchemaEnumValue {
        // Constants are checked in declaration order, so the first one whose rawValue equals the
        // argument is returned.
        for (value: SchemaEnumValue in SchemaEnumValue.values()) {
            if (value.rawValue == rawValue) {
                return value
            }
        }
        return SchemaEnumValue.UNKNOWN
    }

    @JvmStatic
    fun initStrings(reinit: Boolean) {
        if (reinit) {
            initStrings(false)
        }
        rawValueMessage = StringDecoder.decode("")
    }
}
