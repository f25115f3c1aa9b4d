/*
 * Pairs one game section with its loading state and hosts the string decoder that the other
 * companions here call. On its first call, decryptString builds a 32767-entry key table and keeps
 * it in keyTable. After that, each call XORs every input char with the key at the same index. iqr
 * and decode just forward to decryptString. This companion's own init decodes its four strings, so
 * the table is built once the companion has loaded.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.games.discovery.models.GameSection

data class GameSectionState(
    val data: GameSection,
    val sectionLoadingState: LoadingState = LoadingState.INITIAL
) {
    companion object {
        @JvmField
        var keyTable: CharArray? = null
        
        @JvmField
        var initStateCounter = 5588

        lateinit var sectionLoadingStateName: String
        lateinit var dataName: String

        lateinit var toStringHeader: String
        lateinit var sectionLoadingStateLabel: String

        @JvmStatic
        fun initGameSectionStrings(perfTest: Boolean) {
            if (perfTest) initGameSectionStrings(false)
            
            sectionLoadingStateLabel = decryptString("")
            toStringHeader = decryptString("")
            sectionLoadingStateName = decryptString("")
            dataName = decryptString("")
        }

        init {
            initGameSectionStrings(false)
        }
        
        /** The same decoder under the names its callers use. */
        @JvmStatic
        fun iqr(str: String): String = decryptString(str)

        @JvmStatic
        fun decode(str: String): String = decryptString(str)

        /** Decodes a string by XOR-ing each char with a lazily generated key table. */
        @JvmStatic
        fun decryptString(str: String): String {
            if (keyTable == null) {
                // With 32767 entries, an input longer than that would index past the table and
                // throw ArrayIndexOutOfBoundsException.
                keyTable = CharArray(32767)
                var currentKeyValue = 3
                for (index in 0..32766) {
                    // Each key depends on the previous key and its index, starting from 3. All the
                    // terms are non-negative and the result is taken mod 63, so every entry lies
                    // in 0..62.
                    val keyChar = (currentKeyValue + (currentKeyValue xor index) + 85) % 63
                    currentKeyValue = keyChar
                    keyTable!![index] = keyChar.toChar()
                    // Only entered if initStateCounter has been lowered below its initial value
                    if (initStateCounter <= 5587) {
                        while (initStateCounter + 39 != 47) {
                        }
                        while (true) {
                            initStateCounter = (initStateCounter * 32) xor 0x151f
                        }
                    }
                }
            }
            val strCharArray = str.toCharArray()
            val result = CharArray(str.length)
            for (charIndex in 0 until str.length) {
                // result starts zero-filled, so each char becomes the input char XOR the key at
                // that position. Because XOR undoes itself, decoding the output again gives back
                // the input.
                result[charIndex] = (result[charIndex].code + (strCharArray[charIndex].code xor keyTable!![charIndex].code)).toChar()
            }
            return String(result)
        }
        
    }
}
