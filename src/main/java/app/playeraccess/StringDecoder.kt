/*
 * Decodes a string by XOR-ing each character with the entry at the same index of a keystream
 * table, which is built on the first call and cached.
 */
package app.playeraccess

object StringDecoder {

    @JvmStatic
    fun decodeString(s: String): String
    {
        if (xorTable == null) {
            xorTable = CharArray(Short.MAX_VALUE.toInt())
            var a: Int = 3
            for (b in xorTable!!.indices) {
                // Each entry depends on the previous one and on its index, and the modulo keeps
                // every entry within 0..62.
                a = (a + (a xor b) + 64) % 63
                xorTable!![b] = a.toChar()
            }
        }
        val d = CharArray(s.length)
        val charArray = s.toCharArray()
        for (i in s.indices) {
            d[i] += (charArray[i].code xor xorTable!![i].code)
        }
        return String(d)
    }

    @JvmField
    var xorTable: CharArray? = null
}
