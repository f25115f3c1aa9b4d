/*
 * A token header of key id, version and algorithm, with field-wise equality and hashing. toString
 * builds its text from the companion's prefix and separator strings. The companion init sets
 * StringDecoder.counter and phase, then fills every companion string through initHeaderStrings, so
 * the strings are set before toString first reads them.
 */
package app.token

class TokenHeader(val keyId: String, val version: Int, val algorithm: String) {
    override fun toString(): String {
        return buildString {
            append(prefix)
            append(keyId)
            append(midSeparator)
            append(version)
            append(endSeparator)
            append(algorithm)
            append(')')
        }
    }

    override fun hashCode(): Int {
        var result = keyId.hashCode()
        // The Int version enters the hash directly.
        result = 31 * result + version
        result = 31 * result + algorithm.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenHeader) return false
        if (keyId != other.keyId) return false
        if (version != other.version) return false
        if (algorithm != other.algorithm) return false
        return true
    }

    companion object {
        internal var algorithmMessage = ""
        internal var keyIdMessage = ""
        internal var midSeparator = ""
        internal var endSeparator = ""
        internal var prefix = ""

        /**
         * Passing true runs the false pass first and then repeats the assignments. Each pass
         * overwrites all five strings.
         */
        fun initHeaderStrings(useEncrypted: Boolean) {
            if (useEncrypted) {
                initHeaderStrings(false)
            }
            algorithmMessage = StringDecoder.decryptString("")
            keyIdMessage = StringDecoder.decryptString("")
            midSeparator = StringDecoder.decryptString("")
            endSeparator = StringDecoder.decryptString("")
            prefix = StringDecoder.decryptString("")
        }

        /**
         * StringDecoder's shared counter and phase are set before any decoding. TokenParser's
         * companion assigns the same two values, so each companion resets them before its own
         * decoding.
         */
        init {
            StringDecoder.counter = 6019
            StringDecoder.phase = 1428
            initHeaderStrings(false)
        }
    }
}
