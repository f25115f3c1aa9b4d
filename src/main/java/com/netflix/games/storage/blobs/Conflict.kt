/*
 * Pairs the remote and local blob containers that disagree; equality and hash defer to
 * BlobContainer's content-based versions, so byte-equal blobs give equal conflicts.
 */
package com.netflix.games.storage.blobs

data class Conflict constructor(
    val remote: BlobContainer,
    val local: BlobContainer
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Conflict) return false

        if (remote != other.remote) return false
        if (local != other.local) return false

        return true
    }

    override fun hashCode(): Int {
        var result = remote.hashCode()
        result = 31 * result + local.hashCode()
        return result
    }

}
