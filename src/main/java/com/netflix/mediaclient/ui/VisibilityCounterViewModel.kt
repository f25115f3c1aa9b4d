package com.netflix.mediaclient.ui

import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.Log

/**
 * Increments the UI visibility counter of [UiVisibilityManager] when created
 * and decrements it when cleared.
 */
class VisibilityCounterViewModel : ViewModel() {

    init {
        Log.debug(decryptString(""), decryptString(""))
        UiVisibilityManager.incrementActivityCounter()
    }

    override fun onCleared() {
        super.onCleared()
        Log.debug(decryptString(""), decryptString(""))
        UiVisibilityManager.decrementActivityCounter()
    }

    companion object {
        /** Lazily generated key stream used by [decryptString]. */
        @JvmField
        var keyStream: CharArray? = null

        /**
         * Decodes an obfuscated string by XOR-ing each character with the generated key stream.
         */
        @JvmStatic
        fun decryptString(s: String): String {
            var table = keyStream
            if (table == null) {
                table = CharArray(32767)
                var value = 3
                for (index in 0 until 32767) {
                    value = (value + (value xor index) + 76) % 63
                    table[index] = value.toChar()
                }
                keyStream = table
            }
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in 0 until s.length) {
                result[i] = (result[i].code + (chars[i].code xor table[i].code)).toChar()
            }
            return String(result)
        }
    }
}
