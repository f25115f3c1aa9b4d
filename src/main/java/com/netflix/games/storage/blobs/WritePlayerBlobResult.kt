/*
 * Write result holding a Conflict or null; two results are equal when their conflicts are, and a
 * null conflict hashes to 0.
 */
package com.netflix.games.storage.blobs

data class WritePlayerBlobResult constructor(val conflict: Conflict?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WritePlayerBlobResult) return false

        if (conflict != other.conflict) return false

        return true
    }

    override fun hashCode(): Int {
        return conflict?.hashCode() ?: 0
    }

}
