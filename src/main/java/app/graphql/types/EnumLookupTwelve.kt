/*
 * Maps a raw string to the first EnumValueTwelve constant, in declaration order, whose rawValue
 * matches it, or to FALLBACK when none matches.
 */
package app.graphql.types

object EnumLookupTwelve {
    private lateinit var rawValueMessage: String

    fun fromRawValue(rawValue: String): EnumValueTwelve = EnumValueTwelve.values().find { it.rawValue == rawValue } ?: EnumValueTwelve.FALLBACK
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
