/*
 * Runs a slot-id lookup and hands its outcome to a listener. The lookup runs on the IO dispatcher
 * through a FragmentAAdapter. A thrown exception becomes a status from the client, a failure log
 * entry, a keyed read record and an empty result. Either result is wrapped in a SlotFetchCallback,
 * and the client runs that wrapper. The companion also holds the shared string decoder that the
 * other classes use for their log text.
 */
package alrenex

import com.netflix.cl.model.game.ZenvaDexReadType
import app.zenvadex.GetIdsCallback
import app.zenvadex.GetIdsResult
import app.alrenex.readZenvaDexKeyed
import zenvadex.ZenvaDexStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the slot ids on the IO dispatcher and hands the result, or an empty one carrying
 * the failure status, to the listener.
 */
internal class SlotFetchTask(
    private val gameId: String,
    private val client: ZenvaDexClient,
    private val repository: ZenvaDexStore,
    private val slotKey: String,
    private val listener: GetIdsCallback,
) {
    companion object {
        @JvmField
        var keyTable: CharArray? = null
        lateinit var logTag: String
        lateinit var illegalStateMessage: String

        /**
         * Runs once when the companion is first used, so logTag and illegalStateMessage are set
         * before invoke can read logTag.
         */
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(recurse: Boolean) {
            // With true, the values are assigned twice, by the nested call and then by the lines
            // below.
            if (recurse) {
                initStrings(false)
            }
            logTag = decryptString("")
            illegalStateMessage = decryptString("")
        }

        /** Decodes a string by XOR with a lazily generated key table. */
        @JvmStatic
        fun decryptString(encoded: String): String {
            var table = keyTable
            // Every table entry comes from a running seed kept modulo 63, so each entry lies
            // between 0 and 62.
            if (table == null) {
                table = CharArray(32767)
                keyTable = table
                var seed = 3
                for (index in 0 until 32767) {
                    seed = (seed + (seed xor index) + 32) % 63
                    table[index] = seed.toChar()
                }
            }
            val result = CharArray(encoded.length)
            val chars = encoded.toCharArray()
            // Character i is XORed with table entry i. Because XOR undoes itself, the same call
            // both encodes and decodes, and inputs longer than 32767 characters would index past
            // the table.
            for (i in encoded.indices) {
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        val result: GetIdsResult = try {
            val sync = FragmentAAdapter(gameId, client.userAgent(), client.context, repository, client.sink, slotKey)
            // The adapter call runs on the IO thread pool, and the coroutine resumes on its
            // original context afterward.
            withContext(Dispatchers.IO) { sync.call() }
        } catch (e: Exception) {
            // Report the failure and hand back an empty result
            val status = client.statusFor(gameId)
            client.logFailure(logTag, status, e)
            // Records the failed getIds read with the status name and no other payload.
            client.sink.readZenvaDexKeyed(ZenvaDexReadType.getIds, null, null, status.name)
            GetIdsResult(emptyList(), status)
        }
        // Passes a bound reference, so the client decides where and when the listener sees the
        // result.
        client.runCallback(SlotFetchCallback(listener, result)::invoke)
    }
}
