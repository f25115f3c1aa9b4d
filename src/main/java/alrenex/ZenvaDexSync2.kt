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

    suspend fun syncAllSlots() {
        if (ZenvaDexConfig.DEFAULT.shouldSkipSync(context)) {
            Log.debug(SlotFetchTask.decryptString(""), SlotFetchTask.decryptString(""))
        } else {
            val invalidateSlot = repository.updateSlotFlag(1, key)
            if (invalidateSlot.isNotEmpty()) {
                invalidateSlot.map { k: String ->
                    val slot = repository.updateSlotVersion(key, k, 1)
                    if (slot != null) {
                        syncSlot(slot)
                    }
                }
            }
        }
    }

    suspend fun syncNamedSlot(slotKey: String) {
        val config = ZenvaDexConfig.DEFAULT
        if (config.shouldSkipSync(context)) {
            Log.debug(SlotFetchTask.decryptString(""), SlotFetchTask.decryptString(""))
            return
        }

        val slot = repository.updateSlotVersion(key, slotKey, 1) ?: return

        syncSlot(slot)
    }

    suspend fun syncSlot(slot: Slot) {
        if (slot.isFlagged()) {
            Log.debug(SlotFetchTask.decryptString(""), StringBuilder(SlotFetchTask.decryptString(""))
                .append(slot.state)
                .append(SlotFetchTask.decryptString(""))
                .append(slot.slotId)
                .append(SlotFetchTask.decryptString(""))
                .append(slot.versionTag)
                .toString())
            ZenvaDexSync(
                key,
                slot.slotId,
                userAgent,
                context,
                repository,
                store,
                slot.versionTag ?: ZenvaDexConfig.DEFAULT.defaultSlotValue(),
            ).uploadSlot(SlotFetchTask.decryptString(""), slot)
        } else {

            val local = slot.versionTag ?: ZenvaDexConfig.DEFAULT.defaultSlotValue()
            val worker = SlotUploadWorker(key, slot.slotId, userAgent, context, repository, ConflictResolution.KEEP_LOCAL, store, local)
            worker.upload()
        }
    }

}
