/*
 * Models an achievement by name and lock state, with a text form built from strings that the
 * companion decodes when it is initialized. The companion's init calls initStrings, which passes
 * each encoded literal through decode, so the lateinit fields are set before toString reads them.
 */
package com.netflix.games.progression.achievements

data class Achievement(
    val name: String,
    val isLocked: Boolean,
) {
    override fun toString(): String {
        return "$toStringPrefix$name$toStringSeparator$isLocked"
    }

    companion object {
        lateinit var toStringPrefix: String
            private set
        lateinit var toStringSeparator: String
            private set
        lateinit var nameCheckMessage: String
            private set

        @JvmField
        var xorKeyTable: CharArray? = null

        init {
            initStrings(false)
        }

        // Characters are XOR-ed with a key table that is generated on first use.
        @JvmStatic
        fun decode(encoded: String): String {
            // The key table is built once and cached in xorKeyTable. Each entry is (v + (v xor i)
            // + 63) % 63 on a nonnegative running value, so every key char lies in 0..62. Inputs
            // must be at most 0x7FFF chars long to index it.
            val ct = xorKeyTable ?: CharArray(0x7FFF).also { table ->
                xorKeyTable = table
                var v = 3
                for (i in table.indices) {
                    v = (v + (v xor i) + 63) % 63
                    table[i] = v.toChar()
                }
            }
            val ca = CharArray(encoded.length)
            val et = encoded.toCharArray()

            for (i in encoded.indices) {
                // Because ca starts zero-filled, each output char is just the input char XOR the
                // key char at the same index.
                ca[i] = (ca[i].code + ((et[i].code).xor(ct[i].code))).toChar()
            }

            return String(ca)
        }

        @JvmStatic
        fun initStrings(force: Boolean) {
            // With force, the assignments below run twice: once in the nested call and again here.
            if (force) {
                initStrings(false)
            }

            toStringPrefix = decode("")
            toStringSeparator = decode("")
            nameCheckMessage = decode("")
        }
    }
}
