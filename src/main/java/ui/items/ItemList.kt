/*
 * Wraps a list so that equality and hashing follow the list's contents. toString hands ItemJoiner
 * a builder seeded with a prefix, the items and ')'. The companion sets its strings through its
 * own xorString, which builds a separate key table with increment 42.
 */
package ui.items

import util.ItemJoiner

class ItemList(
    val items: List<*>,
) {

    /**
     * Equality compares the lists element by element in order, which matches hashCode using
     * items.hashCode().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemList) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }

    override fun toString(): String {
        // The builder starts with descriptionPrefix, so the joined items come after it.
        val sbDescription = StringBuilder(descriptionPrefix)
        return ItemJoiner.join(sbDescription, items, ')')
    }

    companion object {

        private var parameterName = xorString("")

        private var descriptionPrefix = xorString("")

        /**
         * With reinit true, both strings are assigned twice, with identical results.
         */
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }

            parameterName = xorString("")
            descriptionPrefix = xorString("")
        }

        private var keyTable: CharArray? = null

        // Decodes a string by XOR-ing each char with a generated key table.
        private fun xorString(text: String): String {
            // This table is built on the first call and belongs to this companion alone, not to
            // ServerElementSections.
            if (keyTable == null) {
                val seed = 3
                val increment = 42
                val mod = 63
                keyTable = CharArray(32767)
                var rand = seed
                for (i in 0 until 32767) {
                    rand = (rand + (rand xor i) + increment) % mod
                    keyTable!![i] = rand.toChar()
                }
            }
            val result = CharArray(text.length)
            val charArray = text.toCharArray()
            var i = 0
            while (i < text.length) {
                result[i] = charArray[i].code.xor(keyTable!![i].code).toChar()
                i++
            }
            return String(result)
        }
    }
}
