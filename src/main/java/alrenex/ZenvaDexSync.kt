/*
 * Uploads one named save slot for a game and profile, then applies the server's reply to the local
 * slot store and returns a DeleteResult. syncSave is the entry point: it builds a Slot from the
 * stored version and rewrites it through setSlotDirty. It then either calls uploadSlot or, when
 * the network helper reports no network, records a Deleted status and clears the slot. uploadSlot
 * runs a ProfileFetcher query and hands the reply to applyAction, which updates, inserts or resets
 * stored slots according to the reply's kind. Every outcome ends in recordResult, which writes a
 * keyed event through zenvaDexDao and attaches a Conflict only when a slot pair is supplied.
 */
package alrenex

import android.content.Context
import zenvadex.ZenvaDexStore
import zenvadex.SlotPair
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.games.storage.blobs.Conflict
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import app.alrenex.ZenvaDexSink
import app.alrenex.writeZenvaDexKeyed
import app.graphql.ProfileFetcher
import app.graphql.ProfileIdentity
import app.zenvadex.DeleteResult
import app.zenvadex.SyncStatus

/**
 * Syncs a single save slot with the server and records the outcome.
 */
class ZenvaDexSync(
        private val gameId: String,
        private val saveName: String,
        private val userAgent: UserAgent,
        private val context: Context,
        private val zenvaDexRepository: ZenvaDexStore,
        private val zenvaDexDao: ZenvaDexSink,
        private val profileGuid: String
) {
    companion object {
        @JvmField
        var dispatchCounter: Int = 8573

        const val zero: Int = 0

        /** This class's blanked strings stay blank: returns its input. */
        @JvmStatic
        fun decodeString(encoded: String): String = encoded
    }

    /**
     * Marks the slot dirty and finishes locally when the network is unavailable, otherwise uploads it.
     */
    suspend fun syncSave(): DeleteResult {
        val helper: SlotHelper = SlotHelper

        val slotVersion:
                String = zenvaDexRepository.getSlotVersion(gameId, saveName)

        val currentGamerSaveEntry: Slot = helper.createSlot(gameId, saveName, profileGuid, null, null, slotVersion)

        // The condition is negated: the clean-and-upload branch runs only when
        // isNetworkUnavailable returns false.
        if (!helper.isNetworkUnavailable(context)) {
            // Set Stored Slot to be clean
            setSlotDirty(currentGamerSaveEntry, false)
            return uploadSlot(decodeString(""), currentGamerSaveEntry)
        } else {
            // Set Stored Slot to be dirty
            setSlotDirty(currentGamerSaveEntry, true)

            // The result is built before clearSlot runs. let discards clearSlot's value, so the
            // caller gets this Deleted result.
            val result:
                    DeleteResult = recordResult(SyncStatus.Deleted, saveName)

            // Clear Saves
            return helper.clearSlot(gameId, zenvaDexRepository).let { result }
        }
    }

    /**
     * Applies the server's answer to the local slot store and records the result.
     */
    suspend fun applyAction(localSlot: Slot, remoteSlot: ProfileIdentity): DeleteResult {
        // This is computed once, before any branch inserts a slot, so the PAYLOAD_RECEIVED insert
        // below cannot change it. The lookup uses the reply's profileId and clientVersion, not the
        // local entry.
        val exists:
                Boolean = zenvaDexRepository.findSlot(gameId, remoteSlot.profileId, remoteSlot.clientVersion) != null
        val helper: SlotHelper = SlotHelper
        return when {
            // When isSuccess accepts the reply's kind, the result is returned at once, skipping
            // every store change and the final clearSlot.
            helper.isSuccess(remoteSlot.kind) -> recordResult(remoteSlot.kind, remoteSlot.profileId)

            else -> {
                val result: DeleteResult = when (remoteSlot.kind) {
                    SyncStatus.SUCCESS -> {
                        // Both state calls run before the result is recorded. The key passed is
                        // the reply's profileId, not saveName.
                        zenvaDexRepository.updateSlotState(gameId, saveName)
                        zenvaDexRepository.resetSlotState(gameId, saveName)
                        recordResult(SyncStatus.Deleted, remoteSlot.profileId)
                    }
                    SyncStatus.PAYLOAD_RECEIVED -> {
                        // Store on Disk
                        val storedSaveEntry: Slot = helper.toSlotFromResponse(gameId, remoteSlot)
                        zenvaDexRepository.insertSlot(storedSaveEntry)

                        // For example, with no matching stored slot the reply's slot is inserted
                        // and LocalNotFound is returned. With a match, the version is also
                        // updated, the local slot is re-inserted and the result carries a Conflict
                        // built from the fetched pair.
                        if (!exists) {
                            recordResult(SyncStatus.LocalNotFound, remoteSlot.profileId)
                        } else {
                            // Update Local Version
                            zenvaDexRepository.updateSlot(gameId, saveName, remoteSlot.clientVersion)

                            // Both inserts happen before fetchSlotTuple, so the pair is read after
                            // the store holds the reply's slot and the local copy.
                            val slotCopy:
                                    Slot = helper.toSlotWithCallerGuid(gameId, localSlot)
                            zenvaDexRepository.insertSlot(slotCopy)
                            val slotPair:
                                    SlotPair = helper.fetchSlotTuple(gameId, saveName, zenvaDexRepository)

                            // Record Result & Add a Conflict
                            recordResult(remoteSlot.kind, saveName, slotPair)
                        }
                    }
                    // Unlike the catch-all branch, these kinds reset slot state whether or not a
                    // slot existed, and they pass the reply's deviceModel into the result.
                    SyncStatus.NO_RESULT, SyncStatus.ERROR_MESSAGE -> {

                        if (exists) {
                            // Update Local Version
                            zenvaDexRepository.updateSlot(gameId, saveName, remoteSlot.clientVersion)
                        }
                        zenvaDexRepository.resetSlotState(gameId, saveName)

                        // No Conflict
                        recordResult(remoteSlot.kind, remoteSlot.profileId, deviceModel = remoteSlot.deviceModel)
                    }
                    else -> {
                        // Update Local Version
                        if (exists) {
                            // The catch-all branch updates the version only when a slot exists,
                            // and it records under saveName with no conflict and no device model.
                            zenvaDexRepository.updateSlot(gameId, saveName, remoteSlot.clientVersion)
                        }
                        recordResult(remoteSlot.kind, saveName)
                    }
                }

                // Clear Saves
                helper.clearSlot(gameId, zenvaDexRepository)
                // clearSlot runs for every kind that isSuccess did not accept, after the result is
                // built.
                result
            }
        }
    }

    /**
     * Rereads the stored version instead of using the entry's own, logs it with the entry's slotId
     * and sends saveName, that version and the payload. A null payload makes the !! throw before
     * any query. The reply goes straight to applyAction with this entry as the local slot.
     */
    suspend fun uploadSlot(
            tag:
            String,
            storedSaveEntry: Slot
    ): DeleteResult {
        val version:
                String = zenvaDexRepository.getSlotVersion(gameId, saveName)
        Log.debug(tag, StringBuilder(decodeString("")).append(gameId).append(decodeString("")).append(storedSaveEntry.slotId).append(decodeString("")).append(profileGuid).append(decodeString("")).append(version).toString())

        // Upload
        return ProfileFetcher( saveName, version, storedSaveEntry.payload!!, userAgent, storedSaveEntry.id, zenvaDexDao)
                .runQuery().let { remoteSave ->
                    applyAction(storedSaveEntry, remoteSave)
                }
    }

    /**
     * Replaces the stored entry for this game and save name: the delete runs first, then upsert
     * writes the given entry. transmission is set to 1 only when state is true; with false, the
     * entry's current transmission value is written unchanged.
     */
    suspend fun setSlotDirty(storedSaveEntry: Slot, state: Boolean) {
        zenvaDexRepository.deleteSlot(gameId, saveName)

        if (state) {
            storedSaveEntry.transmission = 1
        }

        zenvaDexRepository.upsertSlot(storedSaveEntry)
    }

    /**
     * Resolves the final status, logs the write event and builds the result,
     * with a conflict when [conflictResult] is given.
     */
    fun recordResult(
            data: SyncStatus,
            result: String,
            conflictResult: SlotPair? = null,
            deviceModel: String? = null,
    ): DeleteResult {
        val helper:
                SlotHelper = SlotHelper
        // The status that is written and returned comes from resolveStatus, using the user agent's
        // current profile guid rather than the constructor's profileGuid.
        val status:
                SyncStatus = helper.resolveStatus(data, result, gameId, userAgent.currentProfileGuid)

        // Only the pair's second slot supplies the version, which stays null when no pair is
        // given.
        val conflictVersion:
                String? = conflictResult?.second?.version
        // The event is written on every call, before either branch below, using the delete-slot
        // write type.
        zenvaDexDao.writeZenvaDexKeyed(ZenvaDexWriteType.deleteSlot, saveName, conflictVersion, status.name)

        // deviceModel passes through unchanged in both branches, so it is null unless the caller
        // supplied it.
        return if (conflictResult == null) {
            Log.debug(decodeString(""), StringBuilder(decodeString("")).append(gameId).append(decodeString("")).append(saveName).append(decodeString("")).append(profileGuid).append(decodeString("")).append(status.name).toString())
            DeleteResult(status, null, deviceModel)
        } else {
            helper.logSlots(decodeString(""), gameId, saveName, profileGuid, status, conflictResult)
            val conflict: Conflict = helper.toConflict(conflictResult)
            DeleteResult(status, conflict, deviceModel)
        }
    }
}
