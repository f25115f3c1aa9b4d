/*
 * Maps a raw string to the first EnumValue4 constant with that rawValue, otherwise UNKNOWN; init
 * assigns nullCheckMessage on first load.
 */
package app.graphql.types

object EnumLookup4 {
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

    fun fromRawValue(rawValue: String): EnumValue4 {
        return EnumValue4.values().firstOrNull { it.rawValue == rawValue } ?: EnumValue4.UNKNOWN
    }
}
