/*
 * Supplies decoded strings for the submit path and provides decodeString, which the other objects
 * call to fill their own text. The init block fills every field on first access, and decodeString
 * builds its key table once, on its first call.
 */
package app.stats3

internal object SubmitStatsLambda {
    internal lateinit var unexpectedStateMessage: String
    internal lateinit var errorPrefix: String

    internal lateinit var extensionKey: String
    internal lateinit var extensionValue: String

    internal lateinit var logMessage: String
    internal lateinit var logTag: String

    var xorKey: CharArray? = null

    fun initStrings(recursionGuard: Boolean) {
        if (recursionGuard) {
            initStrings(false)
        }
        unexpectedStateMessage = decodeString("")
        errorPrefix = decodeString("")
        extensionKey = decodeString("")
        extensionValue = decodeString("")
        logMessage = decodeString("")
        logTag = decodeString("")
    }

    init {
        initStrings(false)
    }

    // XOR-decodes a string against a generated key table
    fun decodeString(param: String): String {
        // The 32767-entry table is generated on the first call and reused by every later call.
        if (xorKey == null) {
            xorKey = CharArray(32767)
            var ret = 3
            for (i in 0..32766) {
                ret = (ret + (ret xor i) + 41) % 63
                xorKey!![i] = ret.toChar()
            }
        }
        val decodes = CharArray(param.length)
        val input = param.toCharArray()
        for (i in decodes.indices) {
            // Each output char is the input char XORed with the key entry at the same index;
            // decodes[i] is still zero when it is added.
            decodes[i] = (input[i].code.xor(xorKey!![i].code) + decodes[i].code).toChar()
        }
        return String(decodes)
    }

}
