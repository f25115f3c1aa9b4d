/*
 * Maps a string to a new string of the same length by XORing each character with the table entry
 * at the same index; the table is built on the first call and reused after that.
 */
package app.pinot.details

object FetchContinuation {
    private var decodeTable: CharArray? = null

    fun decodeString(encrypted: String): String {
        var result = decodeTable
        if (result == null) {
            result = CharArray(0x7FFF)
            decodeTable = result
            var current = 0x03
            var index = 0
            while (index < result.size) {
                current = current + (current xor index) + 0x76
                // Keeps every table entry between 0 and 62.
                current %= 0x3F
                result[index] = current.toChar()
                index++
            }
        }

        // Input may be at most 0x7FFF characters long, or result[i] indexes past the table.
        val output = CharArray(encrypted.length)
        val encCharArray = encrypted.toCharArray()
        for (i in encrypted.indices) {
            // output[i] starts at zero, so the addition leaves just the XOR result.
            output[i] = ((output[i].toInt() + (encCharArray[i].toInt() xor result[i].toInt()).toChar().toInt()).toChar())
        }

        return String(output)
    }
}
