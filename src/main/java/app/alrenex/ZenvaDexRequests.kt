/*
 * Static entry points that clear chosen arguments by bit mask and then log a ZenvaDex read, write
 * or conflict-resolution event through a ZenvaDexLogger. The String overloads forward to logRead
 * or logWrite, which record status received. The ByteArray overloads build the request themselves,
 * with status sent, requestTag as the data field, the length of the CountedName.DEFAULT encoding
 * and the raw byte count. The resolve methods pick a write type from the ConflictResolution and
 * reuse these paths.
 */
package app.alrenex

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexWriteRequest
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.cl.model.game.ZenvaDexRequestStatus
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.games.storage.blobs.ConflictResolution
import alrenex.CountedName

/**
 * Entry points that take a `mask` and a `marker`: a set bit `1 shl n` in
 * `mask` replaces the n-th argument after the type or resolution with null,
 * and `marker` must be null.
 */
object ZenvaDexRequests {
    private lateinit var writeTypeParamName: String
    private lateinit var resolutionParamName: String
    private lateinit var resolveOverloadError: String
    private lateinit var writeBytesError: String
    private lateinit var writeKeyedError: String
    @JvmField
    var guardCounter: Int = 1069
    private lateinit var readOverloadError: String
    private lateinit var readKeyedError: String
    private lateinit var resolveKeyedError: String
    private lateinit var requestTag: String
    private lateinit var readTypeParamName: String
    private lateinit var dataParamName: String
    /**
     * Bits 2, 4 and 0x10 clear tag, key and value; data is never cleared. For example, mask 6
     * nulls tag and key and keeps value. A sink that is not a ZenvaDexLogger makes the cast throw
     * ClassCastException.
     */
    @JvmStatic
    fun readZenvaDexKeyed(
        sink: ZenvaDexSink,
        type: ZenvaDexReadType,
        tag: String?,
        key: String?,
        data: String,
        value: String?,
        mask: Int,
        marker: Any?,
    ) {
        if (marker != null) {
            throw UnsupportedOperationException(readKeyedError)
        }
        (sink as ZenvaDexLogger).logRead(
            type = type,
            tag = if ((mask and 2) != 0) null else tag,
            key = if ((mask and 4) != 0) null else key,
            data = data,
            value = if ((mask and 0x10) != 0) null else value,
        )
    }

    /**
     * This mirrors logRead: there the byte count is found by decoding the string, here the string
     * length is found by encoding the bytes. Bit 8 clears data before the encoding, so with mask 8
     * the byte-count field is null.
     */
    @JvmStatic
    fun readZenvaDexKeyed(
        sink: ZenvaDexSink,
        type: ZenvaDexReadType,
        tag: String?,
        key: String?,
        data: ByteArray?,
        mask: Int,
        marker: Any?,
    ) {
        if (marker != null) {
            throw UnsupportedOperationException(readOverloadError)
        }
        val resolvedTag = if ((mask and 2) != 0) null else tag
        val resolvedKey = if ((mask and 4) != 0) null else key
        val bytes = if ((mask and 8) != 0) null else data
        val logger = sink as ZenvaDexLogger
        val value = CountedName.DEFAULT.encode(bytes)
        val request = ZenvaDexReadRequest(
            resolvedKey,
            if (value != null) value.length.toDouble() else null,
            requestTag,
            if (bytes != null) bytes.size.toDouble() else null,
            ZenvaDexRequestStatus.sent,
            type,
            resolvedTag,
            logger.getSessionId()
        )
        Logger.logEvent(request)
    }

    /**
     * Only bits 2 and 0x10 are tested here, so key is forwarded as given whatever bit 4 holds.
     */
    @JvmStatic
    fun writeZenvaDexKeyed(
        sink: ZenvaDexSink,
        type: ZenvaDexWriteType,
        tag: String?,
        key: String?,
        data: String,
        value: String?,
        mask: Int,
        marker: Any?,
    ) {
        if (marker != null) {
            throw UnsupportedOperationException(writeKeyedError)
        }
        (sink as ZenvaDexLogger).logWrite(
            type = type,
            tag = if ((mask and 2) != 0) null else tag,
            key = key,
            data = data,
            value = if ((mask and 0x10) != 0) null else value,
        )
    }

    /**
     * Bits 2 and 8 clear tag and data, and key is logged as passed. length is null exactly when
     * the encoded value is null.
     */
    @JvmStatic
    fun writeZenvaDexKeyed(
        sink: ZenvaDexSink,
        type: ZenvaDexWriteType,
        tag: String?,
        key: String?,
        data: ByteArray?,
        mask: Int,
        marker: Any?,
    ) {
        if (marker != null) {
            throw UnsupportedOperationException(writeBytesError)
        }
        val resolvedTag = if ((mask and 2) != 0) null else tag
        val bytes = if ((mask and 8) != 0) null else data
        val logger = sink as ZenvaDexLogger
        val value = CountedName.DEFAULT.encode(bytes)
        var length: Double?
        if (value != null) {
            length = value.length.toDouble()

            // Never taken while guardCounter keeps its initial value.
            if (guardCounter <= 1068) {
                var current: Int
                do {
                    current = guardCounter
                } while (current + 65 != 39)
                guardCounter = current xor 0x142e
            }
        } else {
            length = null
        }
        val request = ZenvaDexWriteRequest(
            key,
            length,
            requestTag,
            if (bytes != null) bytes.size.toDouble() else null,
            ZenvaDexRequestStatus.sent,
            type,
            resolvedTag,
            logger.getSessionId()
        )
        Logger.logEvent(request)
    }

    /**
     * Logs the resolution as a write. It uses resolveSlotRemote when resolution is the same
     * instance as KEEP_REMOTE and resolveSlotLocal for any other value. Before logWrite runs, bits
     * 2, 4 and 0x10 clear tag, key and value.
     */
    @JvmStatic
    fun resolveConflict(
        sink: ZenvaDexSink,
        resolution: ConflictResolution,
        tag: String?,
        key: String?,
        data: String,
        value: String?,
        mask: Int,
        marker: Any?,
    ) {
        if (marker != null) {
            throw UnsupportedOperationException(resolveKeyedError)
        }
        val resolvedTag = if ((mask and 2) != 0) null else tag
        val resolvedKey = if ((mask and 4) != 0) null else key
        val resolvedValue = if ((mask and 0x10) != 0) null else value
        val logger = sink as ZenvaDexLogger
        val slot1 = ZenvaDexWriteType.resolveSlotLocal
        var type = slot1
        if (resolution === ConflictResolution.KEEP_REMOTE) {
            val slot2 = ZenvaDexWriteType.resolveSlotRemote
            type = slot2
        }
        logger.logWrite(type = type, tag = resolvedTag, key = resolvedKey, data = data, value = resolvedValue)
    }

    /**
     * Logs a resolution with no payload. Tag and key are masked here, and the ByteArray write
     * overload is then called with data null.
     */
    @JvmStatic
    fun resolveConflictLocal(
        sink: ZenvaDexSink,
        resolution: ConflictResolution,
        tag: String?,
        key: String?,
        mask: Int,
        marker: Any?,
    ) {
        if (marker != null) {
            throw UnsupportedOperationException(resolveOverloadError)
        }
        val resolvedTag = if ((mask and 2) != 0) null else tag
        val resolvedKey = if ((mask and 4) != 0) null else key
        val logger = sink as ZenvaDexLogger
        val slot1 = ZenvaDexWriteType.resolveSlotLocal
        var type = slot1
        if (resolution === ConflictResolution.KEEP_REMOTE) {
            val slot2 = ZenvaDexWriteType.resolveSlotRemote
            type = slot2
        }
        // Mask 8 only clears data, which is already null, so the byte-count field is null. The
        // null marker means that overload never throws its error.
        writeZenvaDexKeyed(logger, type, resolvedTag, resolvedKey, null, 8, null)
    }

    /**
     * Every entry point reads one of these messages or requestTag, so they must be set before the
     * first call; the init block below does this when the object is first used. Passing true
     * repeats the assignments.
     */
    @JvmStatic
    fun initStrings(visible: Boolean) {
        if (visible) initStrings(false)
        writeTypeParamName =
            ZenvaDexLogger.decryptString("")
        resolutionParamName =
            ZenvaDexLogger.decryptString("")
        resolveOverloadError =
            ZenvaDexLogger.decryptString("")
        writeBytesError =
            ZenvaDexLogger.decryptString("")
        writeKeyedError =
            ZenvaDexLogger.decryptString("")
        readOverloadError =
            ZenvaDexLogger.decryptString("")
        readKeyedError = ZenvaDexLogger.decryptString("")
        resolveKeyedError =
            ZenvaDexLogger.decryptString("")
        requestTag = ZenvaDexLogger.decryptString("")
        readTypeParamName =
            ZenvaDexLogger.decryptString("")
        dataParamName = ZenvaDexLogger.decryptString("")
    }

    init {
        initStrings(false)
    }
}
