package com.netflix.games.performance.telemetry

/**
 * This event is used to indicate the start of the player's first time user experience.
 */
class FirstTimeUserExperienceStart : InGameEvent(eventName) {

    companion object {
        private lateinit var eventName: String

        /**
         * Key stream used by [decodeString], built on first use.
         */
        @JvmField
        var decodeTable: CharArray? = null

        @JvmStatic
        @JvmName("initStrings")
        fun initStrings(recursionGuard: Boolean) {
            if (recursionGuard) {
                initStrings(false)
            }
            eventName = decodeString("")
        }

        /**
         * Decodes a string by XOR-ing each char with the generated key stream.
         */
        @JvmStatic
        fun decodeString(s: String): String {
            if (decodeTable == null) {
                val table = CharArray(32767)
                var value = 3
                for (index in 0 until 32767) {
                    value = (value + (value xor index) + 98) % 63
                    table[index] = value.toChar()
                }
                decodeTable = table
            }
            val table = decodeTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in 0 until s.length) {
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }

        init {
            initStrings(false)
        }
    }
}
