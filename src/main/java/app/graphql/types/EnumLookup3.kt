/*
 * Maps a raw string to the first EnumValue3 constant with that rawValue, otherwise UNKNOWN; init
 * assigns nullCheckMessage on first load.
 */
package app.graphql.types

object EnumLookup3 {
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

    fun fromRawValue(rawValue: String): EnumValue3 {
        return EnumValue3.values().firstOrNull { it.rawValue == rawValue } ?: EnumValue3.UNKNOWN
    }
}
