/*
 * Carries a submitted stat's name and integer value, and its companion decodes string constants by
 * XORing each char with the entry at the same index of a key table built on first use.
 */
package com.netflix.games.progression.stats

data class StatRecord constructor(val name:String,val value:Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatRecord) return false

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value
        return result
    }

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        /** Decodes a string constant by XOR with a lazily generated key table. */
        @JvmStatic
        fun decode(s: String): String {
            // The table is built once and then reused; k starts at 3 and stays nonnegative, so
            // every entry falls in 0 to 62 and only the low six bits of each char change.
            if (decodeTable == null) {
                val newTable = CharArray(32767)
                decodeTable = newTable
                var k = 3
                for (i in 0 until 32767) {
                    k = (k + (k xor i) + 101) % 63
                    newTable[i] = k.toChar()
                }
            }
            val table = decodeTable!!
            val out = CharArray(s.length)
            val chars = s.toCharArray()
            // Input must be no longer than the table's 32767 entries; since XOR is its own
            // inverse, decoding a result again gives back the input.
            for (i in s.indices) {
                out[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(out)
        }
    }
}
