/*
 * Gathers what the cloud-save code reaches through one instance: fresh request ids, base64 text of
 * save bytes, and the local Slot built for a queued request, while checksums, error
 * classification, logging, responses and the connectivity check pass straight to SlotHelper. The
 * instance keeps no state, so its calls need no particular order.
 */
package alrenex

import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import java.util.Base64
import java.util.UUID

/** Helpers of the cloud-save queue: request ids, base64 payloads, and the local slot a queued request stands for. */
class ZenvadexConfig(@Suppress("UNUSED_PARAMETER") marker: Any?) {
    /**
     * Every call gives a new random UUID in its 36-character text form.
     */
    fun newRandomUuid(): String = UUID.randomUUID().toString()

    /**
     * A null byte array yields null rather than encoded text.
     */
    fun encodeBase64(bytes: ByteArray?): String? = bytes?.let { Base64.getEncoder().encodeToString(it) }

    /** The local (not yet synced, state 1) slot of a request queued at [queuedAt] with [payload]. */
    fun createSlot(ownerId: String, slotId: String, requestId: String, queuedAt: Long, payload: String?): Slot =
        Slot(ownerId, slotId, payload, 1, null, requestId, queuedAt.toString())

    // The slot helper's members, as the loaders and the sync read them through this instance.
    fun checksum(base64Input: String): String = SlotHelper.checksum(base64Input)

    fun classifyError(exception: Throwable) = SlotHelper.classifyError(exception)

    fun logError(errorMsg: String?, status: app.zenvadex.SyncStatus, sessionId: String?, exception: Throwable) =
        SlotHelper.logError(errorMsg, status, sessionId, exception)

    fun createResponse(slotId: String, requestUuid: String, status: app.zenvadex.SyncStatus, remoteTimeStamp: String?, errorMsg: String?) =
        SlotHelper.createResponse(slotId, requestUuid, status, remoteTimeStamp, errorMsg)

    /** No sync with the server while the device has no connection. */
    fun shouldSkipSync(context: android.content.Context): Boolean = SlotHelper.isNetworkUnavailable(context)
}
