/*
 * An androidx.startup initializer with no dependencies that logs the context and builds a
 * StartupInitializer from it. Its companion holds the decode function that NetflixSdkInitializer
 * also uses for its log text. The function's key table is built on the first call and then reused.
 */
package com.netflix.games.internal

import android.content.Context
import androidx.startup.Initializer
import com.netflix.mediaclient.Log
import app.session.StartupInitializer

internal class TestParamsInitializer : Initializer<StartupInitializer> {
    override fun create(context: Context): StartupInitializer {
        val TAG_string = "${decode("")}$context)"
        Log.debug(decode(""), TAG_string)

        return StartupInitializer(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Returning an empty list makes this a root of the startup graph, so it can run before
        // NetflixSdkInitializer, which depends on it.
        return emptyList()
    }

    companion object {
        @JvmField
        var keyTable: CharArray? = null

        // Decodes an obfuscated string by XOR with a generated key table.
        @JvmStatic
        fun decode(s: String): String {
            var table: CharArray = keyTable ?: CharArray(32767).also { arr ->
                keyTable = arr
                var key = 0x03
                for (i in 0 until 32767) {
                    // The % 63 keeps entries between 0 and 62. For example, the first step gives
                    // (3 + 3 + 48) % 63 = 54.
                    key = (key + (key xor i) + 48) % 63
                    arr[i] = key.toChar()
                }
            }

            val result = CharArray(s.length)
            val input = s.toCharArray()
            for (i in s.indices) {
                // Each output character is the input character XORed with the table entry at the
                // same position, so the output has the same length as the input.
                result[i] = (input[i].code xor table[i].code).toChar()
            }
            return String(result)
        }
    }
}
