/*
 * Acts as a coroutine exception handler that logs every uncaught coroutine exception at error
 * level, and holds the string decoder that the companions of the other classes call to fill their
 * fields. decodeString creates one key table on first use and keeps it in the public decodeTable
 * field, so every later caller in the process reuses the same table. The handler's own tag and
 * prefix come from that decoder during companion initialization.
 */
package app.handle.status

import com.netflix.mediaclient.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class LoggingExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.error(logTag, "$exceptionPrefix$exception")
    }

    companion object {

        @JvmField
        var decodeTable: CharArray? = null

        private lateinit var exceptionPrefix: String
        private lateinit var logTag: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(seedFallback: Boolean) {

            if (seedFallback) {
                initStrings(false)
            }

            logTag = decodeString("")
            exceptionPrefix = decodeString("")
        }

        // Builds the shared key table on first use, then XORs each character with its entry
        @JvmStatic
        fun decodeString(encodedValue: String): String {
            // The table has Short.MAX_VALUE (32767) entries, and the modulo keeps each entry
            // between 0 and 62; input character i is paired with entry i.
            val bytes = decodeTable ?: CharArray(Short.MAX_VALUE.toInt()).also { decodeTable = it } .apply {
                var seed = 3
                for (i in indices) {
                    seed = (seed + (seed xor i) + 8) % 63
                    this[i] = seed.toChar()
                }
            }
            val chars = CharArray (
                encodedValue.length
            )
            val encoded = encodedValue.toCharArray()
            for (i in encodedValue.indices) {
                // A new CharArray starts as zeros, so the addition leaves just the XOR of the
                // input character with table entry i; an empty input returns an empty string.
                chars[i] = (chars[i].code + (encoded[i].code xor bytes[i].code)).toChar()
            }
            return String(chars)
        }
    }
}
