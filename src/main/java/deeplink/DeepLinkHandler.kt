/*
 * Handles a deep link by recording it as context on the client logger; it does not open anything.
 * A blank URL fails with MalformedUrl. Otherwise an identifier is built from a contains test on
 * the URL, a stored suffix and the flag, and attached as a DeepLinkInput; any throwable from that
 * step becomes a System error. The companion keeps its own character table, built like
 * AgentReadyHandler's but with a different constant, so the two tables differ.
 */
package deeplink

import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.games.Result
import com.netflix.games.messaging.internal.DeepLinksService
import com.netflix.games.util.LoggingContext
import app.util.NullLogger

internal class DeepLinkHandler(
    val clLogger: Logger,
    nullLogger: NullLogger,
    tag: String,
) : DeepLinksService, LoggingContext {
    override val logger: com.netflix.games.util.Logger = nullLogger

    /**
     * Recomputed on every read.
     */
    override val tag: String
        get() = decodeString("")

    override suspend fun handleDeepLink(
        url: String,
        useAlternateDeeplinkId: Boolean
    ): Result<Unit, DeepLinksService.HandleDeepLinkError> {
        val emptyPrefix = ""
        val idSuffix = decodeString("")
        // Logs the URL and flag before validation, so blank inputs are logged too.
        logInfo(decodeString("") + url + decodeString("") + useAlternateDeeplinkId + ')')

        if (url.isBlank()) {
            return Result.Failure(
                DeepLinksService.HandleDeepLinkError.MalformedUrl(url)
            )
        }

        return try {
            // Concatenates a prefix picked by a contains test on the URL, the stored suffix and
            // the flag rendered as true or false.
            val deepLinkId = (if (url.contains("")) "" else emptyPrefix) + idSuffix + useAlternateDeeplinkId
            clLogger.addContext(
                DeepLinkInput(false, deepLinkId, 1.0)
            )
            Result.Success(Unit)
        } catch (t: Throwable) {
            Result.Failure(
                DeepLinksService.HandleDeepLinkError.System(t)
            )
        }
    }

    companion object {
        /**
         * Separate from AgentReadyHandler.keyTable; filled once on the first decode.
         */
        var keyTable: CharArray? = null

        // Decodes an obfuscated string by xor-ing it with a generated key table.
        fun decodeString(param: String): String {
            var table = keyTable
            if (table == null) {
                var t = 3
                table = CharArray(32767)
                for (i in 0 until 32767) {
                    // The added constant differs from the one in AgentReadyHandler, so this
                    // table's entries differ.
                    t = (t + (t xor i) + 117) % 63
                    table[i] = t.toChar()
                }
                keyTable = table
            }
            val decoded = CharArray(param.length)
            val cc = param.toCharArray()
            for (i in param.indices) {
                decoded[i] = (cc[i].code xor table[i].code).toChar()
            }
            return String(decoded)
        }
    }
}
