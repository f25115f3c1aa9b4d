/*
 * Identifies a profile by player id and optional handle, and its companion supplies the decode
 * helper that other classes use to build their toString text.
 */
package com.netflix.games.player.profiles

public open class Profile(public val playerId: String, public val handle: String?) {
    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        // Uses is rather than a class check, so a CurrentProfile equals a plain Profile with the
        // same id and handle, and preferredLanguage is ignored.
        if (other !is Profile) return false

        if (playerId != other.playerId) return false
        if (handle != other.handle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = playerId.hashCode()
        // A null handle contributes 0, keeping the hash consistent with equals.
        result = 31 * result + (handle?.hashCode() ?: 0)
        return result
    }

    public companion object {
        // Key table for decode, built on first use.
        @JvmField
        public var keyb: CharArray? = null

        // Decodes a string by XOR-ing each char with the key table.
        @JvmStatic
        public fun decode(base64Str: String): String {
            val sb = StringBuilder()
            // The table is built on first call and cached in keyb; generation is deterministic, so
            // concurrent first calls fill identical tables.
            val key = keyb ?: CharArray(32767).also { keybb ->
                keyb = keybb
                var i = 3
                for (j in keybb.indices) {
                    // Every term is non-negative, so % 63 keeps each key entry in 0..62.
                    i = (i + (i xor j) + 36) % 63
                    keybb[j] = i.toChar()
                }
            }
            // Each char is XOR-ed with the key at its own index, so decoding twice returns the
            // input, and input longer than 32767 chars throws ArrayIndexOutOfBoundsException.
            base64Str.toCharArray().forEachIndexed { index, c ->
                sb.append((c.toInt() xor key[index].toInt()).toChar())
            }
            return sb.toString()
        }
    }
}
