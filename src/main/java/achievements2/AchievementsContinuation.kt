/*
 * Holds one shared key table, built on first use, and turns input strings into output strings by
 * XOR against it, position by position.
 */
package achievements2

internal object AchievementsContinuation {

    /**
     * Null until the first decryptString call, then reused for every later call.
     */
    private var keyTable: CharArray? = null

    // Decodes an obfuscated string literal by XOR with a generated key table
    fun decryptString(input: String): String  {
        if (keyTable == null) {
            initKeyTable()
        }
        val output = CharArray(input.length)
        val chars = input.toCharArray()
        // Input must be at most 32767 chars long, since each position indexes keyTable directly
        // and a longer input would throw.
        for (i: Int in 0 until input.length) {
            output[i] = (output[i].code + (chars[i].code xor keyTable!![i].code)).toChar()
        }
        return String(output)
    }

    private fun initKeyTable() {
        val table = CharArray(32767)
        keyTable = table
        var value = 3
        for (i in 0 until 32767) {
            // The sum is never negative, so each table entry falls in 0..62.
            value = (value + (value xor i) + 56) % 63
            table[i] = value.toChar()
        }
    }
}
