/*
 * Each request method reads or changes slot rows through the given store and turns the outcome
 * into a result; any Exception becomes DATABASE_ERROR with its message. It then switches to
 * Dispatchers.Main and hands the result to the callback, which is called once per request.
 * localSlot's search order decides which row is the local version, and conflictOf decides whether
 * there is a conflict; write, read and resolve share both.
 */
package alrenex

import android.content.Context
import app.alrenex.ZenvaDexLogger
import app.alrenex.ZenvaDexSink
import app.zenvadex.DeleteCallback
import app.zenvadex.DeleteResult
import app.zenvadex.ReadCallback
import app.zenvadex.ReadResult
import app.zenvadex.ResolveCallback
import app.zenvadex.ResolveResult
import app.zenvadex.SyncRecord
import app.zenvadex.SyncStatus
import app.zenvadex.WriteCallback
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.Conflict
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zenvadex.ZenvaDexStore

/**
 * Carries out one queued cloud-save request on the player's slots in the slot database and hands its
 * outcome to the request's callback on the main thread. Slot rows by state: 1 and 3 the player's local
 * version, 0 the version as on the server, 2 the player's version kept when the server's differs (a conflict).
 */
class ZenvaDexClient(context: Context, sink: ZenvaDexSink) {
    @JvmField
    val context: Context = context

    /**
     * logFailure reads the session id from this sink, and its cast there requires a
     * ZenvaDexLogger.
     */
    @JvmField
    val sink: ZenvaDexSink = sink

    /** Stores [slot] as the local version; [newerWriteQueued] tells that a later write of the slot waits. */
    suspend fun writeSlot(slot: Slot, newerWriteQueued: Boolean, session: ZenvaDexStore, callback: WriteCallback) {
        // The upsert and the conflict check share one try, so a failure in either reports
        // DATABASE_ERROR and never SUCCESS.
        val record = try {
            session.upsertSlot(slot)
            // With newerWriteQueued true the check is skipped, and the write reports SUCCESS even
            // if the slot is in conflict. With it false, a state-2 row with both sides present
            // gives CONFLICT.
            val conflict = if (newerWriteQueued) null else conflictOf(slot.id, slot.slotId, session)
            if (conflict != null) SyncRecord(SyncStatus.CONFLICT, conflict) else SyncRecord(SyncStatus.SUCCESS)
        } catch (e: Exception) {
            SyncRecord(SyncStatus.DATABASE_ERROR, null, e.message)
        }
        withContext(Dispatchers.Main) { callback.onResult(record) }
    }

    /**
     * Deletes by slot.id and slot.slotId, the owner and slot ids that writeSlot's conflict check
     * uses.
     */
    suspend fun deleteSlot(slot: Slot, session: ZenvaDexStore, callback: DeleteCallback) {
        val result = try {
            session.deleteSlot(slot.id, slot.slotId)
            DeleteResult(SyncStatus.SUCCESS)
        } catch (e: Exception) {
            DeleteResult(SyncStatus.DATABASE_ERROR, null, e.message)
        }
        withContext(Dispatchers.Main) { callback.onResult(result) }
    }

    suspend fun readSlot(ownerId: String, slotId: String, requestId: String, session: ZenvaDexStore, callback: ReadCallback) {
        val result = try {
            val local = localSlot(ownerId, slotId, session)
            // No local row in any state gives LocalNotFound with an empty container, not an error.
            if (local == null) {
                ReadResult(Base64BlobContainer(null, null), SyncStatus.LocalNotFound)
            } else {
                // A found local version is returned even during a conflict; the status then is
                // CONFLICT, and the conflict goes with it.
                val conflict = conflictOf(ownerId, slotId, session)
                ReadResult(
                    container(local),
                    if (conflict != null) SyncStatus.CONFLICT else SyncStatus.SUCCESS,
                    conflict,
                )
            }
        } catch (e: Exception) {
            ReadResult(Base64BlobContainer(null, null), SyncStatus.DATABASE_ERROR, null, e.message)
        }
        withContext(Dispatchers.Main) { callback.onResult(result) }
    }

    /** Keeps one side of the slot's conflict as its local version and drops the other. */
    suspend fun resolveConflict(
        ownerId: String,
        slotId: String,
        resolution: ConflictResolution,
        session: ZenvaDexStore,
        callback: ResolveCallback,
    ) {
        val result = try {
            // Without a state-2 row the pair stays null, nothing is changed and SUCCESS is still
            // reported.
            val pair = if (session.getSlotByState(ownerId, slotId, CONFLICT_STATE) != null) {
                SlotHelper.fetchSlotTuple(ownerId, slotId, session)
            } else {
                null
            }
            // KEEP_REMOTE keeps the pair's second side; any other resolution keeps its first.
            val kept = if (resolution == ConflictResolution.KEEP_REMOTE) pair?.second else pair?.first
            // Rows are rewritten only when both the second side and the kept side exist, e.g.
            // KEEP_LOCAL with no first side changes nothing and still reports SUCCESS.
            if (pair?.second != null && kept != null) {
                // The slot's rows are deleted first, and then the kept side is written back under
                // state 1 with its own payload, path, version and timestamp.
                session.deleteSlot(ownerId, slotId)
                session.upsertSlot(Slot(ownerId, slotId, kept.payload, LOCAL_STATE, kept.path, kept.version, kept.timestamp))
            }
            ResolveResult(SyncStatus.SUCCESS)
        } catch (e: Exception) {
            ResolveResult(SyncStatus.DATABASE_ERROR, e.message)
        }
        withContext(Dispatchers.Main) { callback.onResult(result) }
    }

    /**
     * Looks for a state-1 row, then a state-3 row, then the store's default-state slot, and
     * returns the first one found, or null.
     */
    private suspend fun localSlot(ownerId: String, slotId: String, session: ZenvaDexStore): Slot? =
        session.getSlotByState(ownerId, slotId, LOCAL_STATE) as Slot?
            ?: session.getSlotByState(ownerId, slotId, LOCAL_PENDING_STATE) as Slot?
            ?: session.getDefaultStateSlot(ownerId, slotId) as Slot?

    /** The slot's conflict: the player's version kept under state 2 against the server's (state 0). */
    private suspend fun conflictOf(ownerId: String, slotId: String, session: ZenvaDexStore): Conflict? {
        // Without a state-2 row there is no conflict, and the pair is not read.
        session.getSlotByState(ownerId, slotId, CONFLICT_STATE) ?: return null
        val pair = SlotHelper.fetchSlotTuple(ownerId, slotId, session)
        // Even with a state-2 row, there is a conflict only when both sides of the pair are
        // present.
        return if (pair.first != null && pair.second != null) SlotHelper.toConflict(pair) else null
    }

    /** The platform's user agent, which the slot-id listing runs as. */
    fun userAgent(): UserAgent =
        checkNotNull(NetflixPlatformProvider.getNetflixPlatform()?.agentProvider?.findAgent(UserAgent::class.java))

    /** The outcome of a failed request of [ownerId]: another player's now, else an unexpected answer. */
    fun statusFor(ownerId: String): SyncStatus =
        SlotHelper.resolveStatus(SyncStatus.UNEXPECTED_RESPONSE, ownerId, ownerId,
            NetflixPlatformProvider.getNetflixPlatform()?.agentProvider?.findAgent(UserAgent::class.java)?.currentProfileGuid)

    /** Logs [e] under [tag] and reports it to the client log with [status]. */
    fun logFailure(tag: String, status: SyncStatus, e: Exception) =
        SlotHelper.logError(e.message, status, (sink as ZenvaDexLogger).getSessionId(), e)

    /** Hands a result to its callback on the main thread. */
    suspend fun runCallback(block: suspend () -> Unit) = withContext(Dispatchers.Main) { block() }

    /**
     * The container holds the slot's timestamp and payload, in that order.
     */
    private fun container(slot: Slot) = Base64BlobContainer(slot.timestamp, slot.payload)

    private companion object {
        const val LOCAL_STATE = 1
        const val CONFLICT_STATE = 2
        const val LOCAL_PENDING_STATE = 3
    }
}
