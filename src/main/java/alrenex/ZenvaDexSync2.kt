/*
 * Pushes locally stored cloud-save slots for one key to the remote side. Both entry points first
 * ask ConfigHolder.DEFAULT whether syncing should be skipped for this context, and if so they only
 * log. They then load slots in state 1 from the repository and pass each one to syncSlot. syncSlot
 * chooses the upload path from the slot's transmission flag. Both paths use the slot's version, or
 * a fresh random UUID when it has none.
 */
package alrenex

import android.content.Context
import app.alrenex.ZenvaDexSink
import zenvadex.ZenvaDexStore
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot

/**
 * Syncs the cloud-save slots stored for [key]: every flagged slot, or a single named one.
 */
class ZenvaDexSync2(
    @JvmField val key: String,
    @JvmField val userAgent: UserAgent,
    @JvmField val context: Context,
    @JvmField val repository: ZenvaDexStore,
    @JvmField val store: ZenvaDexSink,
) {
    private companion object

    @Suppress("UNCHECKED_CAST")
    suspend fun syncAllSlots() {
        if (ConfigHolder.DEFAULT.shouldSkipSync(context)) {
            Log.debug(SlotFetchTask.decryptString(""), SlotFetchTask.decryptString(""))
        } else {
            // Returns the identifiers of slots in state 1 for this key, and each is looked up
            // again below.
            val invalidateSlot = repository.getSlotsWithState(1, key) as List<String>
            if (invalidateSlot.isNotEmpty()) {
                // map is inline, so the suspending syncSlot runs inside it, and slots are synced
                // one after another in list order.
                invalidateSlot.map { k: String ->
                    val slot = repository.getSlotByState(key, k, 1) as Slot?
                    if (slot != null) {
                        syncSlot(slot)
                    }
                }
            }
        }
    }

    suspend fun syncNamedSlot(slotKey: String) {
        val config = ConfigHolder.DEFAULT
        if (config.shouldSkipSync(context)) {
            Log.debug(SlotFetchTask.decryptString(""), SlotFetchTask.decryptString(""))
            return
        }

        // A slot that is missing or no longer in state 1 ends the call without logging or syncing.
        val slot = repository.getSlotByState(key, slotKey, 1) as Slot? ?: return

        syncSlot(slot)
    }

    suspend fun syncSlot(slot: Slot) {
        // Transmission 1 goes through ZenvaDexSync.uploadSlot, and any other value goes through
        // SlotUploadWorker.
        if (slot.transmission == 1) {
            Log.debug(SlotFetchTask.decryptString(""), StringBuilder(SlotFetchTask.decryptString(""))
                .append(slot.transmission)
                .append(SlotFetchTask.decryptString(""))
                .append(slot.slotId)
                .append(SlotFetchTask.decryptString(""))
                .append(slot.version)
                .toString())
            ZenvaDexSync(
                key,
                slot.slotId,
                userAgent,
                context,
                repository,
                store,
                slot.version ?: ConfigHolder.DEFAULT.newRandomUuid(),
            ).uploadSlot(SlotFetchTask.decryptString(""), slot)
        } else {

            // A null version gets a new random UUID on each call, so repeated syncs of an
            // unversioned slot do not share a version.
            val local = slot.version ?: ConfigHolder.DEFAULT.newRandomUuid()
            // KEEP_LOCAL is fixed here, so this path always asks for the local copy to be kept
            // when a conflict is resolved.
            val worker = SlotUploadWorker(key, slot.slotId, userAgent, context, repository, ConflictResolution.KEEP_LOCAL, store, local)
            worker.upload()
        }
    }

}
