/*
 * Blobs are keyed by blobId. Write, read and delete each reply with their own result type through
 * Callback, getPlayerBlobs lists the ids, and resolveConflict takes a ConflictResolution for one
 * blob.
 */
package com.netflix.games.storage.blobs

import com.netflix.games.Callback

/** Cloud saves: named blobs of the current player, kept in sync with the server. */
interface BlobStoreApi {
    fun writePlayerBlob(blobId: String, container: BlobContainer, callback: Callback<WritePlayerBlobResult>)

    fun readPlayerBlob(blobId: String, callback: Callback<ReadPlayerBlobResult>)

    fun deletePlayerBlob(blobId: String, callback: Callback<DeletePlayerBlobResult>)

    /** Lists the names of the player's blobs. */
    fun getPlayerBlobs(callback: Callback<List<String>>)

    /** Settles the [Conflict] of [blobId] by keeping one side. */
    fun resolveConflict(blobId: String, conflictResolution: ConflictResolution, callback: Callback<Unit>)
}
