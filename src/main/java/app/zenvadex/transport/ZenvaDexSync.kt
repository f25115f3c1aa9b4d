/*
 * A single suspending call per slot, keyed by owner and slot id.
 */
package app.zenvadex.transport

/** Carries out the queued cloud-save request of a player's slot. */
interface ZenvaDexSync {
    suspend fun syncSlot(ownerId: String, slotId: String)
}
