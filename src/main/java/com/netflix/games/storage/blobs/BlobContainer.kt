/*
 * Holds an optional byte blob and an optional server sync timestamp. It compares blobs by content
 * rather than by reference and shows the blob as UTF-8 text in toString. Its companion XOR decoder
 * adds 31 per step where StatRecord's adds 101, so the two key tables differ.
 */
package com.netflix.games.storage.blobs

open class BlobContainer @JvmOverloads constructor(
    val blob: ByteArray? = null,
    val serverSyncTimestamp: String? = null
) {

    override fun toString(): String {
        return "$toStringPrefix${blob?.toString(Charsets.UTF_8)}$toStringSeparator$serverSyncTimestamp"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a Base64BlobContainer never equals a plain BlobContainer, even
        // with the same bytes and timestamp.
        if (javaClass != other?.javaClass) return false

        other as BlobContainer

        if (blob != null) {
            if (other.blob == null) return false
            if (!blob.contentEquals(other.blob)) return false
        } else if (other.blob != null) return false
        if (serverSyncTimestamp != other.serverSyncTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode matches the content-based equals, so equal byte arrays held in different
        // objects hash alike.
        var result = blob?.contentHashCode() ?: 0
        result = 31 * result + (serverSyncTimestamp?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        private val toStringPrefix = decode("")
        private val toStringSeparator = decode("")

        /** Decodes a string constant by XOR with a lazily generated key table. */
        @JvmStatic
        fun decode(s: String): String {
            if (decodeTable == null) {
                val newTable = CharArray(32767)
                decodeTable = newTable
                var k = 3
                for (i in 0 until 32767) {
                    k = (k + (k xor i) + 31) % 63
                    newTable[i] = k.toChar()
                }
            }
            val table = decodeTable!!
            val out = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                out[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(out)
        }
    }
}
