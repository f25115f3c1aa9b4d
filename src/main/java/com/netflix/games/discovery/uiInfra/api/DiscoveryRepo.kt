/*
 * Declares suspending calls that fetch, search and page discovery data, each returning an untyped
 * nullable Any, plus a nested Strings holder. Strings builds a character key table on the first
 * decode call and XORs each input character with the table entry at the same index. Its
 * initializer calls loadMessages when the object is first used, which fills
 * unsupportedCallMessage.
 */
package com.netflix.games.discovery.uiInfra.api

interface DiscoveryRepo {
    suspend fun fetchDiscoveryAll(): Any?
    suspend fun fetchDiscoveryItems(categoryId: String, category: String): Any?
    suspend fun fetchDiscoveryByType(type: Int): Any?
    suspend fun searchDiscovery(query: String, category: String): Any?
    suspend fun loadDiscoveryPage(pageId: String, cursor: String? = null): Any?

    object Strings {
        @JvmField
        var keyTable: CharArray? = null
        // Assigned by loadMessages in the init block, so reading it after Strings has initialized
        // does not throw.
        lateinit var unsupportedCallMessage: String

        init {
            loadMessages(false)
        }

        // Decodes an obfuscated string by XOR with a generated key table.
        @JvmStatic
        fun decode(s: String): String {
            var table: CharArray = if (keyTable == null) {
                CharArray(32767).also { arr ->
                    keyTable = arr
                    var key = 0x03
                    for (i in 0 until 32767) {
                        // The % 63 keeps every entry between 0 and 62. For example, the first step
                        // with key 3 and i 0 gives (3 + 3 + 49) % 63 = 55.
                        key = (key + (key xor i) + 49) % 63
                        arr[i] = key.toChar()
                    }
                }
            } else keyTable!!

            val result = CharArray(s.length)
            val input = s.toCharArray()
            // The table is indexed by character position, so inputs longer than 32767 characters
            // run past the table and throw.
            for (i in s.indices) {
                result[i] = (input[i].code xor table[i].code).toChar()
            }
            return String(result)
        }

        @JvmStatic
        fun loadMessages(reload: Boolean) {
            // With reload true, the field is assigned once by the inner call and again below. The
            // recursion stops because the inner call passes false.
            if (reload) loadMessages(false)
            unsupportedCallMessage = decode("")
        }
    }
}
