/*
 * Passed to BlobStoreApi.resolveConflict to choose which copy of a blob stays.
 */
package com.netflix.games.storage.blobs

/** Which side of a [Conflict] is kept. */
enum class ConflictResolution {
    KEEP_LOCAL,
    KEEP_REMOTE,
}
