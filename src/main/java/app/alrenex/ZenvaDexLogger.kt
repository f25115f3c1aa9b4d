/*
 * Builds ZenvaDex read and write events and passes them to Logger.logEvent, stamping each with the
 * current session id from the provider given at construction. logRead and logWrite both fill in
 * the value's character count, its decoded byte count and the status received. The companion's
 * init block fills its lateinit names through initStrings when the class first loads.
 */
package app.alrenex

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexWriteRequest
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.cl.model.game.ZenvaDexRequestStatus
import com.netflix.cl.model.game.ZenvaDexWriteType
import belnolor.CacheHandle
import belnolor.BelnoLorAgent
import alrenex.CountedName

class ZenvaDexLogger(
    sessionProvider: BelnoLorAgent?,
) : ZenvaDexSink {
    /**
     * The argument must be null or also a CacheHandle, otherwise this cast throws
     * ClassCastException at construction; getSessionId casts it back to BelnoLorAgent.
     */
    @JvmField
    val sessionProvider: CacheHandle? = sessionProvider as CacheHandle?

    fun getSessionId(): String? {
        val provider = sessionProvider
        // With no provider, every event built here carries a null session id.
        val sessionId = if (provider != null) (provider as BelnoLorAgent).currentSessionId() else null
        return sessionId
    }

    fun logRead(
        type: ZenvaDexReadType,
        tag: String?,
        key: String?,
        data: String,
        value: String?,
    ) {
        // Both size fields come from the same value: its length in characters, and the size of the
        // array that CountedName.DEFAULT.decode returns; a null value makes the first field null.
        val request = ZenvaDexReadRequest(
            key,
            if (value != null) value.length.toDouble() else null,
            data,
            CountedName.DEFAULT.decode(value)?.let { valuebytes -> valuebytes.size.toDouble() },
            ZenvaDexRequestStatus.received,
            type,
            tag,
            getSessionId()
        )
        Logger.logEvent(request)
    }

    fun logWrite(
        type: ZenvaDexWriteType,
        tag: String?,
        key: String?,
        data: String,
        value: String?
    ) {
        val request = ZenvaDexWriteRequest(
            key,
            if (value != null) value.length.toDouble() else null,
            data,
            CountedName.DEFAULT.decode(value)?.let { valuebytes -> valuebytes.size.toDouble() },
            ZenvaDexRequestStatus.received,
            type,
            tag,
            getSessionId()
        )
        Logger.logEvent(request)
    }

    companion object {
        private lateinit var writeTypeParamName: String
        private lateinit var readTypeParamName: String
        private lateinit var dataParamName: String
        @JvmField
        var keyTable: CharArray? = null
        /**
         * The first call builds keyTable with 32767 entries from the recurrence below, each in 0
         * until 63 because of the final % 63. Each output char is the input char xor the table
         * entry at the same index, and decode starts zero-filled, so the plus adds nothing. Input
         * longer than 32767 chars indexes past the table and throws.
         */
        @JvmStatic
        fun decryptString(encrypted: String): String {
            var keySize: Int
            if (keyTable == null) {
                keyTable = CharArray(32767)
                var key = 3
                keySize = 0
                while (keySize < 32767) {
                    key = (key + (key xor keySize) + 58) % 63
                    keyTable!![keySize] = key.toChar()
                    keySize++
                }
            }
            val decode = CharArray(encrypted.length)
            val toCharArray = encrypted.toCharArray()
            keySize = 0
            while (keySize < encrypted.length) {
                decode[keySize] =
                    (decode[keySize].toInt().plus(toCharArray[keySize].toInt() xor keyTable!![keySize].toInt())).toChar()
                keySize++
            }
            return String(decode)
        }
        /**
         * keyTable's initializer runs before this block, so the table decryptString builds here is
         * kept for later calls.
         */
        init {
            initStrings(false)
        }

        /**
         * Passing true first runs the false call, so the assignments happen twice and give the
         * same result, since decryptString depends only on its input and the fixed table.
         */
        @JvmStatic
        fun initStrings(visible: Boolean) {
            if (visible) initStrings(false)
            writeTypeParamName =
                decryptString("")
            readTypeParamName =
                decryptString("")
            dataParamName = decryptString("")
        }
    }
}
