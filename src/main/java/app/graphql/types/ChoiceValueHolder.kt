/*
 * Maps raw strings to ChoiceValue constants and exposes that enum's schema type. An init block
 * decodes rawValueMessage when the object is first loaded, so the lateinit field is set before any
 * member runs.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object ChoiceValueHolder {
    private lateinit var rawValueMessage: String

    init {
        initStrings(false)
    }

    val enumType: EnumType
        get() = ChoiceValue.schemaType

    // Falls back to UNKNOWN when no constant carries the given raw value.
    fun fromRawValue(rawValue: String): ChoiceValue {
        // Constants are checked in declaration order, so the first one whose rawValue equals the
        // argument is returned.
        for (value: ChoiceValue in ChoiceValue.values()) {
            if (value.rawValue == rawValue) {
                return value
            }
        }
        return ChoiceValue.UNKNOWN
    }

    @JvmStatic
    fun initStrings(reinit: Boolean) {
        // With reinit true, the nested call assigns the field once and the line below assigns it
        // again.
        if (reinit) {
            initStrings(false)
        }
        rawValueMessage = StringDecoder.decode("")
    }
}
