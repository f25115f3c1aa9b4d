/*
 * Turns an encoded string into plain text by combining each character with a key derived from its
 * index.
 */
package app.util

object StringDecoder
{
    var keyTable: CharArray? = null

    fun decode(encodedData: String): String
    {
        // The key table is built once, on first use.
        if(keyTable == null)
        {
            // Every entry ends up in the range 0 to 62, since each value is reduced modulo 63.
            keyTable = CharArray(0x7fff)
            val table = keyTable!!
            var value = 3

            for(i in 0 until 0x7fff)
            {
                value = (value + (value xor i) + 43) % 63
                table[i] = value.toChar()
            }
        }

        // The fresh array holds only zero chars, so each output char equals the input char xor its
        // key.
        val outputChars = CharArray(encodedData.length)
        val inputChars = encodedData.toCharArray()

        for(i in inputChars.indices)
        {
            // Inputs longer than 0x7fff chars index past the table and throw.
            val keyChar = keyTable!![i]
            val inChar = inputChars[i]
            val outChar = outputChars[i]

            val value = (outChar.code + (inChar.code xor keyChar.code))
            outputChars[i] = (value).toChar()
        }

        return String(outputChars)
    }
}
