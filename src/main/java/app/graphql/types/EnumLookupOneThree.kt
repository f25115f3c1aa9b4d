/*
 * Maps a raw string to the first EnumValueOneThree constant, in declaration order, whose rawValue
 * matches it, or to FALLBACK when none matches.
 */
package app.graphql.types

object EnumLookupOneThree {
    private lateinit var rawValueMessage: String

    fun fromRawValue(rawValue: String): EnumValueOneThree = EnumValueOneThree.values().find { it.rawValue == rawValue } ?: EnumValueOneThree.FALLBACK
    init {
        initStrings(false)
    }

    fun initStrings(forceInit: Boolean) {
        if (forceInit) {
            initStrings(false)
        }
        rawValueMessage = StringDecoder.decode("")
    }
}
