/*
 * Builds a table of 32767 characters on the first call, keeps it in the public table field, and
 * reuses it for every later call.
 */
package app.tracing

object StringDecoder {
    @JvmField
    var table: CharArray? = null

    // Each character is XOR-ed with a lazily generated key table.
    fun decode(encoded: String): String {
        val key = table ?: CharArray(32767).also { created ->
            table = created
            var value = 3
            for (index in 0 until 32767) {
                // Because each value is reduced modulo 63, every key character is between 0 and
                // 62, so only the low six bits of an input character can change.
                value = (value + (value xor index) + 70) % 63
                created[index] = value.toChar()
            }
        }
        val decoded = CharArray(encoded.length)
        val chars = encoded.toCharArray()
        for (index in 0 until encoded.length) {
            decoded[index] = (chars[index].code xor key[index].code).toChar()
        }
        return String(decoded)
    }
}
