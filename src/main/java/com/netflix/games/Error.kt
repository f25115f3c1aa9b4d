package com.netflix.games

/** An error with a [code] and an optional [message]. */
data class Error(
    val code: Int,
    val message: String? = null,
) {
    companion object {
        private var keyTable: CharArray? = null
        private val messageLabel: String = decodeString("")
        private val errorLabel: String = decodeString("")

        /** Decodes a string that is stored in encoded form. */
        @JvmStatic
        fun decodeString(text: String): String {
            // the key table is built once, on first use
            var table = keyTable
            if (table == null) {
                table = CharArray(32767)
                keyTable = table
                var value = 3
                for (position in 0 until 32767) {
                    value = (value + (value xor position) + 119) % 63
                    table[position] = value.toChar()
                }
            }
            val decoded = CharArray(text.length)
            val source = text.toCharArray()
            for (index in text.indices) {
                decoded[index] = (source[index].code xor table[index].code).toChar()
            }
            return String(decoded)
        }
    }

    override fun toString(): String {
        return "$errorLabel$code$messageLabel$message"
    }
}
