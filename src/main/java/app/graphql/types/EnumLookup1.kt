/*
 * Maps a raw string to its EnumValue1 constant, falling back to UNKNOWN, and may update a shared
 * scrambleState counter along the way. The object's init block assigns nullCheckMessage when the
 * object is first loaded.
 */
package app.graphql.types

object EnumLookup1 {
    /**
     * Starts at 3891, which is 0xf33, so the xor test in fromRawValue gives zero and skips the
     * update block until this value changes.
     */
    var scrambleState = 3891
    lateinit var nullCheckMessage: String

    init {
        initNullCheckMessage(false)
    }

    /**
     * When z is true it calls itself once with false, then assigns again; either way
     * nullCheckMessage ends up assigned.
     */
    fun initNullCheckMessage(z: Boolean) {
        if (z) {
            initNullCheckMessage(false)
        }
        nullCheckMessage = StringDecoder.decode("")
    }

    fun fromRawValue(rawValue: String): EnumValue1 {
        val matchingValue = EnumValue1.values().firstOrNull { it.rawValue == rawValue }
        // The update runs only for a matched value; the returned constant does not depend on
        // scrambleState.
        if (matchingValue != null && (scrambleState xor 0xf33) != 0) {
            var scramble = 0
            loop@ while (true) {
                when (scrambleState + 39) {
                    171 -> {
                        scrambleState = scrambleState xor 0x1498
                        scramble = scrambleState xor 0x11d8
                        break@loop
                    }

                    240 -> {
                        scramble = scrambleState xor 0x11d8
                        break@loop
                    }
                    112 -> {
                        scramble = (scrambleState shr 63)
                        break@loop
                    }
                    68 -> {
                        scrambleState %= 125
                        scramble = (scrambleState shr 63)
                        break@loop
                    }
                }
            }
            scrambleState = scramble
        }
        // Any input with no matching rawValue, including an empty string, yields UNKNOWN.
        return matchingValue ?: EnumValue1.UNKNOWN
    }
}
