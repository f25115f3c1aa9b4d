/*
 * Decodes a string by XORing each character with the table entry at the same index; the table is
 * generated on the first call and reused afterward.
 */
package h

object StringDecoder {
        @JvmField
        var decodeTable: CharArray? = null

        @JvmStatic
        fun decrypt(encrypted: String): String {
            if (decodeTable == null) {
                // Create the decoding table
                decodeTable = CharArray(Short.MAX_VALUE.toInt()).also { table ->
                    var x = 3
                    table.indices.forEach { index ->
                        // Generate the next number in the sequence
                        x = (x + (x xor index) + 117) % 63
                        table[index] = x.toChar()
                    }
                }
            }

            return buildString {
                // Character i pairs with table entry i, so inputs must stay shorter than the
                // table's length.
                encrypted.forEachIndexed { index, char ->
                    append((char.code xor decodeTable!![index].code).toChar())
                }
            }
        }
    }
