/*
 * Queues per-slot requests locally and later replays each one against the remote client.
 * scheduleRequest stores a queue entry and its payload from a background coroutine, then notifies
 * the listener. syncSlot serializes work per owner and slot pair. It loads the queued entry and
 * its payload, updates the queue, drops the blob, and then dispatches on the stored type ordinal
 * to write, delete, read or conflict resolution, casting the payload to the matching callback.
 * session is lateinit, so it must be assigned before syncSlot or fetchAllSlotIds reads it.
 */
package app.zenvadex.transport

import android.content.Context
import app.zenvadex.DeleteCallback
import app.zenvadex.GetIdsCallback
import app.zenvadex.GetIdsResult
import app.zenvadex.SyncStatus
import app.zenvadex.ReadCallback
import app.zenvadex.ResolveCallback
import app.zenvadex.WriteCallback
import app.alrenex.ZenvaDexLogger
import zenvadex.ZenvaDexStore
import zenvadex.queue.BlobStore
import zenvadex.queue.RequestQueueStore
import alrenex.ZenvaDexClient
import alrenex.ConfigHolder
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ZenvaDexSyncer(context: Context, logger: ZenvaDexLogger) : ZenvaDexSync {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException; both syncSlot
     * and fetchAllSlotIds depend on it.
     */
    lateinit var session: ZenvaDexStore
    private val remote = ZenvaDexClient(context, logger)
    private val queue = RequestQueueStore(context)
    private val blobStore = BlobStore()
    /**
     * Serializes enqueueRequest, so one request's queue insert and blob write never interleave
     * with another's.
     */
    private val lock = Mutex()
    /**
     * Holds one Mutex per (ownerId, slotId) pair, created on first use; this class only adds
     * entries.
     */
    private val mutexes = LinkedHashMap<Pair<String, String>, Mutex>()
    var userAgent: UserAgent? = null

    private val listener: SyncListener = SyncListener(this)
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and later launches; IO suits
     * the blocking store calls.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun scheduleRequest(
            ownerId: String,
            slotId: String,
            type: RequestType,
            metadata: String?,
            payload: Any?,
            blobKey: String
    ) {
        // The listener is told only after enqueueRequest returns, so the entry and its payload are
        // already stored when it reacts.
        scope.launch {
            enqueueRequest(ownerId, type, slotId, metadata, blobKey, payload)
            listener.onRequestQueued(ownerId, slotId)
        }
    }

    override suspend fun syncSlot(ownerId: String, slotId: String) {
        val unsupportedTypeMessage = StringDecoder.decode("")
        val missingRequestMessage = StringDecoder.decode("")
        // The map access is synchronized because LinkedHashMap is not thread-safe, but the
        // per-slot Mutex is held across the whole sync, so two syncs of one slot run in turn while
        // different slots proceed in parallel.
        return synchronized(mutexes) { mutexes.getOrPut(Pair(ownerId, slotId), ::Mutex) }.withLock {
            val request = queue.find(ownerId, slotId)
            if (request != null) {
                val key = request.f
                val type = request.g
                Log.debug(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + ownerId + ' ' + slotId + StringDecoder.decode("") + key + StringDecoder.decode("") + type + StringDecoder.decode("") + queue.count() + StringDecoder.decode("") + blobStore.count())
                val blob = blobStore.load(key)
                if (blob == null && Log.isEnabled()) {
                    throw IllegalStateException(StringDecoder.decode("") + key + StringDecoder.decode("") + request + StringDecoder.decode("") + queue.count() + StringDecoder.decode("") + blobStore.snapshot())
                }
                val value: Slot = ConfigHolder.DEFAULT.createSlot(
                        ownerId,
                        slotId,
                        key,
                        request.e,
                        request.d)
                Log.debug(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + ownerId + StringDecoder.decode("") + slotId + StringDecoder.decode("") + key + StringDecoder.decode("") + blobStore.count())
                // The queue is updated and the blob removed before the remote call, so from here
                // on the payload lives only in the local blob.
                queue.upsert(ownerId, slotId, key)
                blobStore.remove(key)
                // type holds the ordinal of the queued RequestType
                when (type) {
                    0 -> {
                        // The queue is re-read after the upsert; writeSlot gets true only when an
                        // entry still exists and its type ordinal is 0.
                        val latest = queue.find(ownerId, slotId)
                        remote.writeSlot(value, latest != null && latest.g == 0, session, blob as WriteCallback)
                    }
                    1 -> {
                        remote.deleteSlot(value, session, blob as DeleteCallback)
                    }
                    2 -> {
                        // A null version is replaced by a fresh random UUID.
                        remote.readSlot(ownerId, slotId, value.version ?: ConfigHolder.DEFAULT.newRandomUuid(), session, blob as ReadCallback)
                    }
                    3, 4 -> {
                        // For example, ordinal 3 yields KEEP_LOCAL and ordinal 4 yields
                        // KEEP_REMOTE.
                        val resolution = if (type == 3) ConflictResolution.KEEP_LOCAL else ConflictResolution.KEEP_REMOTE
                        remote.resolveConflict(ownerId, slotId, resolution, session, blob as ResolveCallback)
                    }
                    // Ordinal 5 throws; any other unlisted value matches no branch and nothing is
                    // sent.
                    5 -> throw IllegalStateException(unsupportedTypeMessage + ownerId + StringDecoder.decode("") + slotId)
                }
            } else {
                Log.debug(StringDecoder.decode(""), missingRequestMessage + ownerId + ' ' + slotId)
            }
        }
    }


    /**
     * The parameter order differs from scheduleRequest, since type comes second and blobKey
     * precedes payload, so positional callers must keep this order.
     */
    private suspend fun enqueueRequest(
            ownerId: String,
            type: RequestType,
            slotId: String,
            metadata: String?,
            blobKey: String,
            payload: Any?
    ) {
        lock.withLock {
            val timestamp = System.currentTimeMillis()
            val request: RequestEntry = RequestEntry(
                    0L,
                    ownerId,
                    slotId,
                    metadata,
                    timestamp,
                    blobKey,
                    type.ordinal,
            )

            // The entry is inserted first, and its value read back here becomes the key under
            // which the payload is written.
            queue.insert(request)
            blobStore.write(request.f, payload)
            Log.debug(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + ownerId + StringDecoder.decode("") + slotId + StringDecoder.decode("") + type + StringDecoder.decode("") + request.f + "," + request.e + StringDecoder.decode("") + queue.count() + StringDecoder.decode("") + blobStore.count() + "}")
        }
    }

    /** Hands [callback] the ids of the player's stored slots. */
    fun fetchAllSlotIds(ownerId: String, callback: GetIdsCallback, requestId: String) {
        scope.launch {
            // Any exception from the session, including an unassigned session, becomes an empty
            // list with DATABASE_ERROR instead of propagating.
            val result = try {
                GetIdsResult(session.getDistinctSlotIds(ownerId), SyncStatus.SUCCESS)
            } catch (e: Exception) {
                Log.debug(StringDecoder.decode(""), StringDecoder.decode("") + requestId + ' ' + e)
                GetIdsResult(emptyList(), SyncStatus.DATABASE_ERROR)
            }
            // The callback runs on an IO dispatcher thread in both the success and the error case.
            callback.onResult(result)
        }
    }

    companion object {
        @JvmField val DEFAULT_TYPE = ConfigHolder.DEFAULT
    }


}
