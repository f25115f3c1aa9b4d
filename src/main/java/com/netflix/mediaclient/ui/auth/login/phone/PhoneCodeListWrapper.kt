/*
 * Pairs a PhoneCode with a flag for whether it matches the current location. It also supplies the
 * decode routine that PhoneCode, PhoneCodesData and this class use to set their text fields.
 * decode builds its key table once, on first use, and keeps it in a public static field.
 * initStrings runs from the companion init, so both labels exist before toString joins them with
 * the fields.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import java.io.Serializable

data class PhoneCodeListWrapper(
    val phoneCode: PhoneCode,
    val currentLocation: Boolean,
) : Serializable {

    companion object {
        // Key table used by decode, built on first use
        @JvmField
        var decodeTable: CharArray? = null

        init {
            initStrings(false)
        }
        private lateinit var currentLocationLabel: String
        private lateinit var toStringPrefix: String

        @JvmStatic
        fun initStrings(sync: Boolean) {
            if (sync) {
                initStrings(false)
            }
            currentLocationLabel = decode("")
            toStringPrefix = decode("")
        }

        /** Decodes an obfuscated string literal by XOR with a generated key table. */
        @JvmStatic
        fun decode(s: String): String {
            if (decodeTable == null) {
                // The table has 32767 entries, so inputs must be at most that many chars long.
                decodeTable = CharArray(32767)
                var seed = 3
                for (i in 0 until 32767) {
                    // Each entry depends on the previous seed and the index. Seed starts
                    // non-negative and the modulo keeps every entry in 0..62.
                    seed = (seed + (seed xor i) + 98) % 63
                    decodeTable!![i] = seed.toChar()
                }
            }
            val table = decodeTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                // Char i is XORed with table entry i, so output length equals input length and
                // equal inputs give equal outputs.
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }
    }

    override fun toString(): String {
        return toStringPrefix +
            phoneCode +
            currentLocationLabel +
            currentLocation + ')'
    }
}
