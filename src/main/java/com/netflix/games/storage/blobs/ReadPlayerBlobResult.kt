/*
 * Read result pairing the blob container with an optional Conflict; equality and hash cover both
 * fields, and a null conflict adds 0 to the hash.
 */
package com.netflix.games.storage.blobs

data class ReadPlayerBlobResult constructor(val blobContainer: BlobContainer, val conflict: Conflict?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadPlayerBlobResult) return false

        if (blobContainer != other.blobContainer) return false
        if (conflict != other.conflict) return false

        return true
    }

    override fun hashCode(): Int {
        var result = blobContainer.hashCode()
        result = 31 * result + (conflict?.hashCode() ?: 0)
        return result
    }

}
