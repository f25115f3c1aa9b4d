/*
 * One settle step for a slot. The sync is built for the request, and the slot's pair is read from
 * the store. Then either the local side is uploaded through the sync, or a LocalNotFound result is
 * recorded.
 */
package alrenex

import android.content.Context
import app.alrenex.ZenvaDexSink
import app.zenvadex.DeleteResult
import app.zenvadex.SyncStatus
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.service.user.UserAgent
import zenvadex.ZenvaDexStore

/**
 * Settles slot [slotId] of [gameId] with the server by [resolution]: with KEEP_LOCAL the player's version
 * (the one kept in a conflict, else the local one) is uploaded through the sync; with KEEP_REMOTE nothing
 * is uploaded.
 */
class SlotUploadWorker(
    private val gameId: String,
    private val slotId: String,
    private val userAgent: UserAgent,
    private val context: Context,
    private val repository: ZenvaDexStore,
    private val resolution: ConflictResolution,
    private val sink: ZenvaDexSink,
    private val requestId: String,
) {
    suspend fun upload(): DeleteResult {
        val sync = ZenvaDexSync(gameId, slotId, userAgent, context, repository, sink, requestId)
        val local = SlotHelper.fetchSlotTuple(gameId, slotId, repository).first
        // An upload needs both KEEP_LOCAL and a local side; KEEP_REMOTE, or KEEP_LOCAL with no
        // local side, records LocalNotFound instead and sends nothing.
        return if (resolution == ConflictResolution.KEEP_LOCAL && local != null) {
            sync.uploadSlot(SlotFetchTask.decryptString(""), local)
        } else {
            sync.recordResult(SyncStatus.LocalNotFound, slotId)
        }
    }
}
