/*
 * Maps a raw string to the first EnumTypeA constant with that rawValue, falling back to DEFAULT
 * rather than UNKNOWN. It also exposes EnumTypeA's EnumType, and init assigns nullCheckMessage on
 * first load.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object EnumLookup6 {
    val enumType: EnumType
        get() = EnumTypeA.type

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

    fun fromRawValue(rawValue: String): EnumTypeA {
        return EnumTypeA.values().firstOrNull { it.rawValue == rawValue } ?: EnumTypeA.DEFAULT
    }
}
