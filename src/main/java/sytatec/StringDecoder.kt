/*
 * Holds a lazily built key table and a decrypt function that XORs each char with the table entry
 * at the same offset, using the same scheme as ContentProviderStore.decodeString but a step
 * constant of 44. The object also serves as a RenderResult built with 0, which addItem returns.
 */
package sytatec

object StringDecoder : RenderResult(0) {

    var xorKeyTable: CharArray? = null

    @JvmStatic
    fun decrypt(src: String): String {
        // The table is built on the first call only, and its 32767 entries bound the length of any
        // input.
        if (xorKeyTable == null) {
            val newTable = CharArray(Short.MAX_VALUE.toInt())
            var carry = 3 // initial seed
            for (i in newTable.indices) {
                carry = (carry + (carry xor i) + 44) % 63
                newTable[i] = carry.toChar()
            }
            xorKeyTable = newTable
        }

        val key = xorKeyTable!!
        val result = CharArray(src.length)
        val chars = src.toCharArray()

        for (offset in src.indices) {
            // XOR undoes itself at each offset, so applying decrypt to its own output gives back
            // the original string.
            result[offset] = (result[offset] + (key[offset].code xor chars[offset].code)).toChar()
        }

        return String(result)
    }
}
