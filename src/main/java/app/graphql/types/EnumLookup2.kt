/*
 * Maps a raw string to the first EnumValue2 constant with that rawValue, otherwise UNKNOWN; init
 * assigns nullCheckMessage on first load.
 */
package app.graphql.types

object EnumLookup2 {
    lateinit var nullCheckMessage: String

    init {
        initNullCheckMessage(false)
    }

    fun initNullCheckMessage(z: Boolean) {
        if (z) {
            initNullCheckMessage(false)
        }
        nullCheckMessage = StringDecoder.decode("")
    }

    fun fromRawValue(rawValue: String): EnumValue2 {
        return EnumValue2.values().firstOrNull { it.rawValue == rawValue } ?: EnumValue2.UNKNOWN
    }
}
