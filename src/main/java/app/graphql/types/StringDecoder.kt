/*
 * Decodes strings by XOR-ing each character with the key at the same position in a table. The
 * table is computed on first use and kept in the shared charTable field. It also exposes the
 * schema type of ObjectTypeNoInterfacesSeventh.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object StringDecoder {
    @JvmField
    var charTable: CharArray? = null

    val objectType: ObjectType
        get() = ObjectTypeNoInterfacesSeventh.schemaType

    @JvmStatic
    fun decode(input: String): String {
        var xorTable: CharArray? = charTable
        // Builds the XOR key table once and reuses it for every later call.
        if (xorTable == null) {
            xorTable = CharArray(32767)
            var carry = 3
            for (i in 0 until 32767) {
                // carry never goes negative and is reduced modulo 63, so each key lies in 0..62.
                carry = (carry + (carry xor i) + 26) % 63
                xorTable[i] = carry.toChar()
            }
            charTable = xorTable
        }
        val output = CharArray(input.length)
        val encoded = input.toCharArray()
        for (j in 0 until input.length) {
            // output starts as zero chars, so each result is simply the input char XOR its key.
            output[j] = (output[j].code + (encoded[j].code xor xorTable[j].code)).toChar()
        }
        return String(output)
    }
}
