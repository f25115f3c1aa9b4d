/*
 * onRequestQueued suspends until syncSlot returns, so its caller resumes only after the slot was
 * handled.
 */
package app.zenvadex.transport

/** Told when a request was queued; has [sync] carry out the slot's queued request. */
class SyncListener(private val sync: ZenvaDexSync) {
    suspend fun onRequestQueued(ownerId: String, slotId: String) {
        sync.syncSlot(ownerId, slotId)
    }
}
