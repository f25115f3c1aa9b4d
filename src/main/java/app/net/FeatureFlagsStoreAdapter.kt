/*
 * Adapts the store's feature-flags read callback to FeatureFlagsCallback. A blob counts as valid
 * only when its flags are present. The companion holds the decode helper that other files import
 * for their strings.
 */
package app.net

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class FeatureFlagsStoreAdapter(private val callback: FeatureFlagsCallback) :
    NgpStoreApi.ReadCallback<NgpStoreApi.FeatureFlagsBlob> {
    override fun isResponseValid(ngpStoreBlob: NgpStoreApi.FeatureFlagsBlob?): Boolean {
        // A null blob also yields false through the safe call.
        return ngpStoreBlob?.flags != null
    }

    override fun onNgpStoreReadDone(ngpStoreBlob: NgpStoreApi.FeatureFlagsBlob?) {
        callback.onFeatureFlags(ngpStoreBlob)
    }

    companion object {
        @JvmField
        var keyTable: CharArray? = null

        /**
         * Decodes a string kept in encoded form, using a lazily built key table.
         */
        @JvmStatic
        fun decode(s: String): String {
            // Each input char is XORed with the table entry at the same index, and applying it
            // twice restores the input. Input longer than the 32767-entry table runs past the
            // table and throws.
            if (keyTable == null) {
                val newTable = CharArray(32767)
                keyTable = newTable
                var k = 3
                for (i in 0 until 32767) {
                    // Each entry depends on the previous k, so the table must be filled in index
                    // order; k stays non-negative, so every entry lies in 0..62.
                    k = (k + (k xor i) + 117) % 63
                    newTable[i] = k.toChar()
                }
            }
            val table = keyTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in 0 until s.length) {
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }
    }
}
