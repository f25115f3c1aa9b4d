/*
 * Maps a raw string to the first EnumValue5 constant with that rawValue, otherwise UNKNOWN; init
 * assigns nullCheckMessage on first load.
 */
package app.graphql.types

object EnumLookup5 {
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

    fun fromRawValue(rawValue: String): EnumValue5 {
        return EnumValue5.values().firstOrNull { it.rawValue == rawValue } ?: EnumValue5.UNKNOWN
    }
}
