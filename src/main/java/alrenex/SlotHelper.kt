/*
 * Builds, converts and logs the Slot records that cloud save syncing keeps for each profile and
 * slot id. Slots are made from request parameters, from responses or from other slots. A server
 * and local pair is read from ZenvaDexStore and can be turned into a Conflict of two Base64 blobs.
 * Exceptions are mapped to a SyncStatus and reported through the client Logger, and resolveStatus
 * overrides a status when the profile differs or the slot id is missing. The message strings used
 * in logging are object state set by initStrings, which the init block runs on first access to the
 * object.
 */
package alrenex

import android.content.Context
import app.zenvadex.SyncStatus
import app.graphql.ProfileIdentity
import zenvadex.ZenvaDexStore
import zenvadex.SlotPair
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.Conflict
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ConnectionUtils
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CompletionException
import java.util.zip.CRC32
import android.database.sqlite.SQLiteFullException

/**
 * Helper functions for cloud save slots.
 * @property logTag String indicating the tag to use for logging.
 */
object SlotHelper {
    /**
     * All six strings are lateinit, so they stay valid only because the init block fills them
     * before any other member of the object can run.
     */
    private lateinit var logTag: String
    private lateinit var firstSlotMessage: String
    private lateinit var secondSlotMessage: String
    private lateinit var fieldSeparator: String
    private lateinit var statusSeparator: String
    private lateinit var dataSeparator: String

    init {
        initStrings(false)
    }

    @JvmStatic
    fun initStrings(reinit: Boolean) {
        // With reinit true, the nested call assigns every field once, and the lines below then
        // assign them all again.
        if(reinit)
            initStrings(false)

        secondSlotMessage = StringLookup3.decodeString("")
        statusSeparator = StringLookup3.decodeString("")
        logTag = StringLookup3.decodeString("")
        fieldSeparator = StringLookup3.decodeString("")
        firstSlotMessage = StringLookup3.decodeString("")
        dataSeparator = StringLookup3.decodeString("")
    }

    // Copy the slot id and data of a Slot into a new Slot for the caller
    fun toSlotWithCallerGuid(
        callerGuid: String,
        localSlot: Slot
    ): Slot {
        // Only slotId and payload carry over, while path, version and timestamp are cleared and
        // transmission is fixed at 2.
        return Slot(
            id = callerGuid,
            slotId = localSlot.slotId,
            payload = localSlot.payload,
            transmission = 2,
            path = null,
            version = null,
            timestamp = null
        )
    }

    fun createSlot(
        profileGuid: String,
        slotId: String,
        reqUuid: String,
        localTimeStamp: Long? = null,
        base64Content: String? = null,
        reqSnapshotId: String? = null
    ): Slot {
        // When localTimeStamp is null the timestamp becomes the current epoch milliseconds, so
        // 1700000000000L and a null argument both end up as a decimal string.
        return Slot(
            id = profileGuid,
            slotId = slotId,
            payload = base64Content,
            transmission = 3,
            path = reqSnapshotId,
            version = reqUuid,
            timestamp = localTimeStamp?.toString() ?: System.currentTimeMillis().toString()
        )
    }

    /**
     * Yields a random 36-character UUID string, for example for use as a request id.
     */
    fun newRandomUuid() = UUID.randomUUID().toString()

    fun createResponse(
        slotId: String,
        requestUuid: String,
        status: SyncStatus,
        remoteTimeStamp: String?,
        errorMsg: String?
    ): ProfileIdentity {
        // Arguments are positional, so the constructor order of ProfileIdentity decides where
        // slotId, errorMsg, requestUuid and remoteTimeStamp land, and the two nulls are left
        // unset.
        return ProfileIdentity(
            status,
            slotId,
            null,
            null,
            errorMsg,
            requestUuid,
            remoteTimeStamp
        )
    }

    // Translate app.graphql.ProfileIdentity to Slot
    fun toSlotFromResponse(
        callerGuid: String,
        response: ProfileIdentity
    ): Slot {
        // The response fields map as profileId to slotId, deviceId to payload, accountId to path
        // and requestId to timestamp, with transmission 0.
        return Slot(
            id = callerGuid,
            slotId = response.profileId,
            payload = response.deviceId,
            transmission = 0,
            path = response.accountId,
            version = null,
            timestamp = response.requestId
        )
    }

    // For the same profile guid get the corresponding pair of slots.
    suspend fun fetchSlotTuple(
        callerGuid: String,
        reqSlotId: String,
        databaseManager: ZenvaDexStore
    ): SlotPair {
        // The server slot is first sought in state 2, and only when that gives null does it fall
        // back to the states from lookupStates. The local slot comes from state 0 alone, so either
        // half of the pair may be null.
        val serverSlot: Slot? = databaseManager.getSlotByState(
            callerGuid, reqSlotId,
            2
        ) as Slot? ?: databaseManager.getSlotsWithStates(callerGuid, reqSlotId, ZenvaDexStore.SlotState.lookupStates()) as Slot?
        val localSlot: Slot? = databaseManager.getSlotByState(
            callerGuid, reqSlotId,
            0
        ) as Slot?
        return SlotPair(serverSlot, localSlot)
    }

    fun classifyError(exception: Throwable): SyncStatus {
        // Checks go in order: a full SQLite database maps to DATABASE_ERROR, and number parsing or
        // completion failures map to GRAPH_QL_ERROR. Any other throwable falls through to
        // PROFILE_IDENTITY_ERROR.
        return when {
            exception is SQLiteFullException -> SyncStatus.DATABASE_ERROR
            exception is NumberFormatException ->
                SyncStatus.GRAPH_QL_ERROR
            exception is CompletionException ->
                SyncStatus.GRAPH_QL_ERROR
            else -> SyncStatus.PROFILE_IDENTITY_ERROR
        }
    }

    fun isSuccess(response: SyncStatus) = response == SyncStatus.PROFILE_IDENTITY_ERROR
    // Helper - NetworkIsUnavailable
    fun isNetworkUnavailable(context: Context): Boolean{
        //use utility api for connection info
        return !ConnectionUtils.isConnected(context)
    }
    // Method that clears slot
    suspend fun clearSlot(callerGuid: String?, databaseManager: ZenvaDexStore) {
        // logSlots runs only for a non-null guid, but summarizeSlots is called even when
        // callerGuid is null.
        if (callerGuid != null)
            databaseManager.logSlots(callerGuid)
        databaseManager.summarizeSlots(callerGuid)
    }

    // Log Error event in client library
    fun logError(
        errorMsg: String?,
        status: SyncStatus,
        sessionId: String?,
        exception: Throwable
    ) {
        // The exception goes first to the local log and standard error, and then to the client
        // event log.
        Log.error(logTag, exception.toString())
        exception.printStackTrace()
        val errorCode = status.name
        val errorGroup = status.code.toString()
        // The error code is the status name and the group is its numeric code. The stack trace
        // comes from a CloudSaveException that wraps the exception, with errorMsg as its message
        // or the status name when errorMsg is null.
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.zenvaDex,
                ErrorDetails(
                    errorCode,
                    errorGroup,
                    null,
                    Log.stackTraceOf(
                        CloudSaveException(
                            errorMsg ?: status.name,
                            exception
                        )
                    ),
                    null
                ),
                sessionId
            )
        )
    }

    // method prints the slots info
    fun logSlots(
        tag: String, profileGuid: String,
        reqSlotId: String,
        reqUuid: String?,
        status: SyncStatus,
        slotTuple: SlotPair
    ) {
        // Only the first ten characters of the payload are logged: a 25-character payload logs its
        // first 10, and a 4-character one logs all 4. A missing slot or payload appears as null.
        val serverData = slotTuple.first?.payload?.substring(
            0,
            slotTuple.first?.payload?.length?.coerceAtMost(10) ?: 0
        )
        Log.debug(
            tag,
            firstSlotMessage + profileGuid + fieldSeparator + reqSlotId + fieldSeparator + reqUuid +
                    fieldSeparator + status.name + dataSeparator + serverData
        )
        val localData = slotTuple.second?.payload?.substring(
            0,
            slotTuple.second?.payload?.length?.coerceAtMost(10) ?: 0
        )
        // This line puts statusSeparator before the status, where the server line uses
        // fieldSeparator.
        Log.debug(
            tag,
            secondSlotMessage + profileGuid + fieldSeparator + reqSlotId + fieldSeparator + reqUuid +
                    statusSeparator + status.name + dataSeparator + localData
        )
    }

    fun resolveStatus(
        status: SyncStatus,
        slotId: String?,
        callerGuid: String,
        currentGuid: String?
    ): SyncStatus {
        // A profile mismatch takes precedence: caller "a" with current null gives NOT_SAME_PROFILE
        // even when slotId is also null.
        return when {
            callerGuid != currentGuid -> SyncStatus.NOT_SAME_PROFILE

            slotId == null -> SyncStatus.MISSING_DATA

            else -> status
        }
    }

    // Translate SlotPair to Conflict
    fun toConflict(slotTuple: SlotPair): Conflict {
        // The local slot becomes the first blob and the server slot the second. Both slots and the
        // server payload must be non-null, or the !! throws NullPointerException.
        return Conflict(
            Base64BlobContainer(
                slotTuple.second!!.timestamp,
                slotTuple.second!!.payload
            ),
            Base64BlobContainer(
                slotTuple.first?.timestamp,
                slotTuple.first!!.payload
            )
        )
    }

    // Method to calculate crc 32 hash value for the given string.
    fun checksum(base64Input: String): String {
        val crc32 = CRC32()
        // Kotlin's toByteArray encodes as UTF-8, and the CRC is an unsigned 32-bit value kept in a
        // Long, so the result is a decimal string from 0 to 4294967295.
        crc32.update(base64Input.toByteArray())
        return crc32.value.toString()
    }

    fun ByteArray?.encodeBase64(): String? {
        // Uses the standard padded Base64 alphabet, and a null array stays null.
        return this?.let { Base64.getEncoder().encodeToString(it) }
    }

    fun String?.decodeBase64(): ByteArray? {
        // A non-null string that is not valid standard Base64 makes the decoder throw
        // IllegalArgumentException, while null input returns null.
        return this?.let { Base64.getDecoder().decode(it) }
    }

}
