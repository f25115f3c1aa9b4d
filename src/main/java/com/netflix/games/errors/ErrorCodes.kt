/*
 * Maps negative error codes, grouped by area in nested constant objects, to message strings.
 * getErrorString checks the code against each listed constant and passes that branch's literal
 * through decode. Codes that match no constant fall back to their decimal text. decode builds a
 * key table on first use, keeps it in keyTable, and then XORs each character with the entry at its
 * index.
 */
package com.netflix.games.errors

object ErrorCodes {

    @JvmField
    var keyTable: CharArray? = null

    /**
     * Common codes run from -1 to -9, and each other group uses its own thousand range (-1001,
     * -2001, -3001, -4001, -5001 onward). No two constants share a value, so no two when branches
     * can match the same code.
     */
    object Common {
        const val NOT_SUPPORTED = -9
        const val SERVICE_UNAVAILABLE = -8
        const val NETWORK = -7
        const val TIMEOUT = -6
        const val DISK_ACCESS = -5
        const val INTERRUPTED_BY_PLAYER_SWITCH = -4
        const val PLAYER_NOT_SELECTED = -3
        const val PLATFORM_NOT_INITIALIZED = -2
        const val INTERNAL = -1
    }

    object Achievements {
        const val ACHIEVEMENT_NOT_FOUND = -5001
        const val ACHIEVEMENT_ARCHIVED = -5002
    }

    object Stats {
        const val STAT_NAME_NOT_FOUND = -3001
        const val STAT_VALUE_NOT_FOUND = -3002
        const val STAT_ARCHIVED = -3003
    }

    object Leaderboards {
        const val LEADERBOARD_NOT_FOUND = -4001
        const val LEADERBOARD_NAME_INVALID = -4002
        const val LEADERBOARD_PLAYER_ENTRY_NOT_FOUND = -4003
        const val LEADERBOARD_NON_RECURRING = -4004
        const val LEADERBOARD_VERSION_NOT_FOUND = -4005
    }

    object Profiles {
        const val PROFILE_REQUEST_LIMIT_EXCEEDED = -2001
        const val PROFILE_NOT_FOUND = -2002
        const val PROFILE_UNAVAILABLE = -2003
        const val PREFERRED_LANGUAGE_INVALID = -2004
    }

    object BlobStore {
        const val BLOB_NAME_NOT_FOUND = -1001
        const val BLOB_LIMIT_EXCEEDED = -1002
        const val BLOB_SIZE_LIMIT_EXCEEDED = -1003
        const val BLOB_NAME_INVALID = -1004
    }

    /**
     * For example, -4003 matches LEADERBOARD_PLAYER_ENTRY_NOT_FOUND and returns that branch's
     * decoded text. -42 matches no branch and returns "-42".
     */
    fun getErrorString(errorCode: Int): String {
        return when (errorCode) {
            Common.NOT_SUPPORTED -> decode("")
            Common.SERVICE_UNAVAILABLE -> decode("")
            Common.NETWORK -> decode("")
            Common.TIMEOUT -> decode("")
            Common.DISK_ACCESS -> decode("")
            Common.INTERRUPTED_BY_PLAYER_SWITCH -> decode("")
            Common.PLAYER_NOT_SELECTED -> decode("")
            Common.PLATFORM_NOT_INITIALIZED -> decode("")
            Common.INTERNAL -> decode("")

            Achievements.ACHIEVEMENT_NOT_FOUND -> decode("")
            Achievements.ACHIEVEMENT_ARCHIVED -> decode("")

            Stats.STAT_NAME_NOT_FOUND -> decode("")
            Stats.STAT_VALUE_NOT_FOUND -> decode("")
            Stats.STAT_ARCHIVED -> decode("")

            Leaderboards.LEADERBOARD_NOT_FOUND -> decode("")
            Leaderboards.LEADERBOARD_NAME_INVALID -> decode("")
            Leaderboards.LEADERBOARD_PLAYER_ENTRY_NOT_FOUND -> decode("")
            Leaderboards.LEADERBOARD_NON_RECURRING -> decode("")
            Leaderboards.LEADERBOARD_VERSION_NOT_FOUND -> decode("")

            Profiles.PROFILE_REQUEST_LIMIT_EXCEEDED -> decode("")
            Profiles.PROFILE_NOT_FOUND -> decode("")
            Profiles.PROFILE_UNAVAILABLE -> decode("")
            Profiles.PREFERRED_LANGUAGE_INVALID -> decode("")

            BlobStore.BLOB_NAME_NOT_FOUND -> decode("")
            BlobStore.BLOB_LIMIT_EXCEEDED -> decode("")
            BlobStore.BLOB_SIZE_LIMIT_EXCEEDED -> decode("")
            BlobStore.BLOB_NAME_INVALID -> decode("")
            else -> return errorCode.toString()
        }
    }

    // Decodes an obfuscated string by XOR with a generated key table.
    @JvmStatic
    fun decode(s: String): String {
        // The table is built only while keyTable is null. This recurrence adds 97 where the other
        // decode functions add 49 and 48, so its entries differ from theirs even though all three
        // start from key 3.
        var table: CharArray = keyTable ?: CharArray(32767).also { arr ->
            keyTable = arr
            var key = 0x03
            for (i in 0 until 32767) {
                // The % 63 keeps entries between 0 and 62. For example, the first step gives (3 +
                // (3 xor 0) + 97) % 63 = 103 % 63 = 40.
                key = (key + (key xor i) + 97) % 63
                arr[i] = key.toChar()
            }
        }

        val result = CharArray(s.length)
        val input = s.toCharArray()
        // The output has the same length as the input. Because XOR with the same entry undoes
        // itself, decoding a decoded string gives back the input.
        for (i in s.indices) {
            result[i] = (input[i].code xor table[i].code).toChar()
        }
        return String(result)
    }

}
