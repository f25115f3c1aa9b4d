/*
 * Maps a raw string to the first EnumValueUnderscoreTwo constant, in declaration order, whose
 * rawValue matches it, or to FALLBACK when none matches, never throwing.
 */
package app.graphql.types

object EnumLookupUnderscoreTwo {
    private lateinit var rawValueMessage: String

    fun fromRawValue(rawValue: String): EnumValueUnderscoreTwo = EnumValueUnderscoreTwo.values().find { it.rawValue == rawValue } ?: EnumValueUnderscoreTwo.FALLBACK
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
