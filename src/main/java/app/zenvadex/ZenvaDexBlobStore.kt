/*
 * Implements BlobStoreApi by turning each blob operation into a request on the client's syncer,
 * then translating the typed result back into a NetflixResult for the caller. Every operation
 * follows one order: wrap the caller's Callback in a typed callback, report the action to the
 * client's sink, then look up the current profile GUID. Without a profile, the callback fires at
 * once with the client's authStatus(); otherwise the syncer gets the request with a fresh random
 * UUID. The companion's notify functions decide which statuses count as data.
 */
package app.zenvadex

import app.zenvadex.transport.ZenvaDexSyncer
import app.zenvadex.transport.RequestType
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult

class ZenvaDexBlobStore(
    client: ZenvaDexClient
) : BlobStoreApi {

    /**
     * Declared as ZenvaDexBackend but assigned the constructor's ZenvaDexClient, so the casts in
     * each operation hold.
     */
    val backend: ZenvaDexBackend = client

    override fun readPlayerBlob(blobId: String, callback: Callback<ReadPlayerBlobResult>) {
        // The wrapper routes every outcome through notifyReadResult, so the no-profile path and
        // the syncer's reply are reported the same way.
        val readCallback = ReadCallback {
            notifyReadResult(callback, it)
        }

        val b = backend as ZenvaDexClient
        // The sink is told about the read before the profile check, so the read is recorded even
        // when no request is sent.
        b.sink.readZenvaDexKeyed(ZenvaDexReadType.readId, blobId)
        val profileGuid = b.userAgent?.currentProfileGuid
        if (profileGuid == null) {
            // With no active profile, reply immediately with an empty container and whatever
            // status authStatus() gives, without contacting the syncer.
            readCallback.onResult(ReadResult(Base64BlobContainer(null, null), b.authStatus()))
        } else {
            // A READ request carries no payload, hence the null, and each call gets its own new
            // UUID.
            b.syncer.scheduleRequest(
                profileGuid,
                blobId,
                RequestType.READ,
                null,
                readCallback,
                ZenvaDexSyncer.DEFAULT_TYPE.newRandomUuid()
            )
        }
    }

    override fun writePlayerBlob(
        blobId: String,
        container: BlobContainer,
        callback: Callback<WritePlayerBlobResult>
    ) {
        val writeCallback = WriteCallback {
            notifyWriteResult(callback, it)
        }

        val b = backend as ZenvaDexClient
        b.sink.writeZenvaDexKeyed(
            ZenvaDexWriteType.saveSlot,
            blobId,
            container.blob,
            eventSourceName
        )
        val profileGuid = b.userAgent?.currentProfileGuid
        // Encoding runs before the profile check, but a failure matters only when a profile
        // exists, because the missing-profile branch is tested first.
        val encodedString = ZenvaDexSyncer.DEFAULT_TYPE.encodeBase64(container.blob)
        if (profileGuid == null) {
            writeCallback.onResult(SyncRecord(b.authStatus()))
        } else if (encodedString == null) {
            // ENCODE_FAILED falls into the else branch of notifyWriteResult and reaches the caller
            // as an error.
            writeCallback.onResult(SyncRecord(AuthStore.ENCODE_FAILED))
        } else {
            // The Base64 string, not the raw blob, is the payload handed to the syncer.
            b.syncer.scheduleRequest(
                profileGuid, blobId, RequestType.WRITE, encodedString, writeCallback,
                ZenvaDexSyncer.DEFAULT_TYPE.newRandomUuid()
            )
        }
    }

    override fun deletePlayerBlob(blobId: String, callback: Callback<DeletePlayerBlobResult>) {
        val deleteCallback = DeleteCallback {
            notifyDeleteResult(callback, it)
        }

        val b = backend as ZenvaDexClient
        // Deletion is reported through the sink's write channel with the deleteSlot type and no
        // payload.
        b.sink.writeZenvaDexKeyed(ZenvaDexWriteType.deleteSlot, blobId, null)
        val profileGuid = b.userAgent?.currentProfileGuid
        if (profileGuid == null) {
            deleteCallback.onResult(DeleteResult(b.authStatus()))
        } else {
            b.syncer.scheduleRequest(
                profileGuid, blobId, RequestType.DELETE, null,
                deleteCallback,
                ZenvaDexSyncer.DEFAULT_TYPE.newRandomUuid()
            )
        }
    }

    override fun getPlayerBlobs(callback: Callback<List<String>>) {
        val getIdsCallback = GetIdsCallback {
            notifyGetIdsResult(callback, it)
        }

        val b = backend as ZenvaDexClient
        // The listing is reported as a read with no blob id.
        b.sink.readZenvaDexKeyed(ZenvaDexReadType.getIds)
        val profileGuid = b.userAgent?.currentProfileGuid
        if (profileGuid == null) {
            getIdsCallback.onResult(GetIdsResult(emptyList(), b.authStatus()))
        } else {
            // Listing goes through fetchAllSlotIds, which takes neither a blob id nor a payload.
            b.syncer.fetchAllSlotIds(
                profileGuid,
                getIdsCallback,
                ZenvaDexSyncer.DEFAULT_TYPE.newRandomUuid()
            )
        }
    }

    override fun resolveConflict(
        blobId: String,
        conflictResolution: ConflictResolution,
        callback: Callback<Unit>
    ) {
        val resolveCallback = ResolveCallback {
            notifyResolveResult(callback, it)
        }

        val b = backend as ZenvaDexClient
        // The chosen resolution goes to the sink before the profile check, so it is passed on even
        // when no request is scheduled.
        b.sink.resolveConflictLocal(conflictResolution, blobId)
        val profileGuid = b.userAgent?.currentProfileGuid
        if (profileGuid == null) {
            resolveCallback.onResult(ResolveResult(b.authStatus()))
        } else {
            // Only KEEP_REMOTE maps to RESOLVE_KEEP_REMOTE; every other ConflictResolution value
            // is sent as RESOLVE_KEEP_LOCAL.
            val requestType = if (conflictResolution == ConflictResolution.KEEP_REMOTE) {
                RequestType.RESOLVE_KEEP_REMOTE
            } else {
                RequestType.RESOLVE_KEEP_LOCAL
            }
            b.syncer.scheduleRequest(
                profileGuid, blobId, requestType, null, resolveCallback,
                ZenvaDexSyncer.DEFAULT_TYPE.newRandomUuid()
            )
        }
    }

    companion object {
        lateinit var storeParamMessage: String

        lateinit var containerCheckMessage: String
        /**
         * Source name passed to the sink with each write.
         */
        lateinit var eventSourceName: String
        lateinit var blobIdMessage: String
        lateinit var callbackMessage: String
        lateinit var encodedBlobMessage: String
        lateinit var requestIdMessage: String
        lateinit var resultParamMessage: String
        lateinit var callbackParamMessage: String
        lateinit var containerMessage: String
        lateinit var profileGuidMessage: String
        lateinit var resolutionMessage: String
        lateinit var idParamMessage: String
        lateinit var saveSlotMessage: String
        /**
         * Built on the first decodeString call and then shared by every later call.
         */
        var decodeTable: CharArray? = null

        /**
         * With true, the assignments run twice, once in the nested call and once after it; the
         * companion init passes false.
         */
        fun initMessages(create: Boolean) {
            if (create) {
                initMessages(false)
            }
            callbackMessage = decodeString("")
            resultParamMessage = decodeString("")
            saveSlotMessage = decodeString("")
            containerCheckMessage = decodeString("")
            storeParamMessage = decodeString("")
            eventSourceName = decodeString("")
            blobIdMessage = decodeString("")
            requestIdMessage = decodeString("")
            encodedBlobMessage = decodeString("")
            callbackParamMessage = decodeString("")
            profileGuidMessage = decodeString("")
            resolutionMessage = decodeString("")
            idParamMessage = decodeString("")
            containerMessage = decodeString("")
        }

        /**
         * SUCCESS and CONFLICT both deliver the container and conflict as data, so a conflict
         * arrives as a successful read and the caller must check conflict. Any other status
         * becomes an error with the status code and description.
         */
        fun notifyReadResult(callback: Callback<ReadPlayerBlobResult>, result: ReadResult) {
            return callback.onResult(
                when (result.status) {
                    AuthStore.SUCCESS,
                    AuthStore.CONFLICT -> NetflixResult.withData(
                        ReadPlayerBlobResult(
                            result.container,
                            result.conflict
                        )
                    )

                    else -> NetflixResult.withError(
                        result.status.code,
                        result.errorDescription
                    )
                }
            )
        }

        /**
         * Same status mapping as reads, but the data is only the record's slotInfo.
         */
        fun notifyWriteResult(callback: Callback<WritePlayerBlobResult>, result: SyncRecord) {
            return callback.onResult(
                when (result.status) {
                    AuthStore.SUCCESS,
                    AuthStore.CONFLICT -> NetflixResult.withData(WritePlayerBlobResult(result.slotInfo))
                    else -> NetflixResult.withError(
                        result.status.code,
                        result.errorDescription
                    )
                }
            )
        }

        /**
         * On SUCCESS or CONFLICT the caller receives the result's conflict, which may be null;
         * other statuses become errors.
         */
        fun notifyDeleteResult(callback: Callback<DeletePlayerBlobResult>, result: DeleteResult) {
            return callback.onResult(
                when (result.status) {
                    AuthStore.SUCCESS,
                    AuthStore.CONFLICT -> NetflixResult.withData(
                        DeletePlayerBlobResult(
                            result.conflict
                        )
                    )

                    else -> NetflixResult.withError(
                        result.status.code,
                        result.errorDescription
                    )
                }
            )
        }

        /**
         * Unlike the other notifiers, CONFLICT is not treated as data here: only SUCCESS returns
         * the id list, and every other status becomes an error.
         */
        fun notifyGetIdsResult(callback: Callback<List<String>>, result: GetIdsResult) {
            return callback.onResult(
                when (result.status) {
                    AuthStore.SUCCESS -> NetflixResult.withData(result.slotIds)
                    else -> NetflixResult.withError(
                        result.status.code,
                        result.errorDescription
                    )
                }
            )
        }

        /**
         * SUCCESS and CONFLICT both complete with Unit, so a conflict status still reports the
         * resolution as successful.
         */
        fun notifyResolveResult(callback: Callback<Unit>, result: ResolveResult) {
            return callback.onResult(
                when (result.status) {
                    AuthStore.SUCCESS,
                    AuthStore.CONFLICT -> NetflixResult.withData(Unit)
                    else -> NetflixResult.withError(
                        result.status.code,
                        result.errorDescription
                    )
                }
            )
        }

        /**
         * Runs on first use of the companion, filling every message field, including
         * eventSourceName, before an operation reads it.
         */
        init {
            initMessages(false)
        }

        // Builds the shared XOR table on first use, then XORs each char against it.
        fun decodeString(
            encoded: String
        ): String {
            // Each entry depends on the previous one, with index 0 using 3 as its predecessor, and
            // the % 63 keeps every entry in 0..62.
            if (decodeTable == null) {
                decodeTable = CharArray(32767)
                var prevCode: Int? = null
                for (idx in decodeTable!!.indices) {
                    val nextCode = ((prevCode ?: 3) + (prevCode ?: 3).xor(idx) + 57) % 63
                    decodeTable!![idx] = nextCode.toChar()
                    prevCode = nextCode
                }
            }

            // Each position indexes the table directly, so an input may be at most 32767 chars
            // long; the output always has the input's length.
            val decoded = CharArray(encoded.length)
            val encodedIndex = encoded.toCharArray()

            for (idx in encoded.indices) {
                val e = encodedIndex[idx].code
                val t = decodeTable!![idx].code

                // decoded starts zero-filled, so the addition just stores e xor t; running the
                // result through again with the same table restores the input, because XOR undoes
                // itself.
                decoded[idx] =
                    (decoded[idx].code + e.xor(t)).toChar()
            }

            return String(decoded)
        }
    }
}
