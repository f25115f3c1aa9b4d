/*
 * Maps the client's account-profile fetch to a FetchResult by the same rule: no error, code -7, or
 * anything else. The companion holds resolveText, which XORs a string against a character table it
 * builds lazily.
 */
package app.language.sync

class NetflixLanguageSource(private val client: PlayerIdentityManager) : LanguageFetchSource {
    override suspend fun fetch(): FetchResult {
        val err = client.fetchAccountProfiles().error ?: return FetchResult.SUCCESS
        return if (err.code == -7) FetchResult.DEFERRED else FetchResult.FAILED
    }

    companion object {
        private var table: CharArray? = null

        // Decodes a string by XOR with a lazily generated key table
        fun resolveText(str: String): String {
            // The table is built on the first call, kept in the companion and reused by later
            // calls.
            if (table == null) {
                val cs = CharArray(32767)
                var v = 3
                for (i in 0 until 32767) {
                    // v starts at 3 and stays within 0..62 because of the % 63.
                    v = (v + (v xor i) + 34) % 63
                    cs[i] = v.toChar()
                }
                table = cs
            }
            val t = table!!
            val out = CharArray(str.length)
            val input = str.toCharArray()
            for (i in str.indices) {
                // Each char is XORed with the table entry at its own index, so the same letter at
                // two positions can give different output.
                out[i] = (input[i].code xor t[i].code).toChar()
            }
            return String(out)
        }
    }
}
