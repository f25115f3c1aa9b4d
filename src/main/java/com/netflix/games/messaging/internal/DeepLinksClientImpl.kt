/*
 * Accepts deep links through the public API and hands each one to DeepLinksService on a background
 * coroutine, so handleDeepLink returns before the service runs. The class is its own
 * CoroutineScope over the injected context, Dispatchers.IO by default. doHandleDeepLink logs the
 * link and flag, awaits the service, then passes its Result to logFailure. Log text comes from the
 * companion's decodeString, which shares one lazily filled key table.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeepLinksClientImpl(
    private val deepLinksService: DeepLinksService,
    override val logger: Logger,
    override val tag: String = TAG,
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : DeepLinksApi, CoroutineScope, LoggingContext {

    // Forwards the deep link to DeepLinksService on this client's own scope
    override fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean) {
        launch {
            doHandleDeepLink(deepLinkUrl, processedByGame)
        }
    }

    private suspend fun doHandleDeepLink(deepLinkUrl: String, processedByGame: Boolean) {
        logInfo(decodeString("") + deepLinkUrl + decodeString("") + processedByGame + "")
        val result = deepLinksService.handleDeepLink(deepLinkUrl, processedByGame)
        // Nothing else is done with the result, so the caller of handleDeepLink never learns the
        // outcome.
        result.logFailure()
    }

    internal companion object {
        const val TAG = ""

        @JvmField
        var decodeTable: CharArray? = null

        // XORs each char with a lazily built key table
        @JvmStatic
        fun decodeString(s: String): String {
            if (decodeTable == null) {
                decodeTable = CharArray(32767)
                var value = 3
                for (i in 0 until 32767) {
                    // Every operand is non-negative, so each entry stays in 0..62 and the XOR
                    // below alters only the low six bits of each char.
                    value = (value + (value xor i) + 50) % 63
                    decodeTable!![i] = value.toChar()
                }
            }
            val out = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in 0 until s.length) {
                out[i] = (chars[i].code xor decodeTable!![i].code).toChar()
            }
            return String(out)
        }
    }
}
