/*
 * Maps raw strings to PlainEnumValue constants, returning UNKNOWN when nothing matches. An init
 * block decodes rawValueMessage when the object is first loaded.
 */
package app.graphql.types

object PlainEnumValueHolder {
    private lateinit var rawValueMessage: String

    init {
        initStrings(false)
    }

    // Falls back to UNKNOWN when no constant carries the given raw value.
    fun fromRawValue(rawValue: String): PlainEnumValue {
        // Linear scan in declaration order, so the first constant with an equal rawValue is
        // returned.
        for (value: PlainEnumValue in PlainEnumValue.values()) {
            if (value.rawValue == rawValue) {
                return value
            }
        }
        return PlainEnumValue.UNKNOWN
    }

    @JvmStatic
    fun initStrings(reinit: Boolean) {
        if (reinit) {
            initStrings(false)
        }
        rawValueMessage = StringDecoder.decode("")
    }
}
