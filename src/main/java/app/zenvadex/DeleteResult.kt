/*
 * Result of a delete request. ZenvaDexBlobStore.notifyDeleteResult forwards conflict, which
 * defaults to null, whenever the status is SUCCESS or CONFLICT.
 */
package app.zenvadex

import com.netflix.games.storage.blobs.Conflict

class DeleteResult(
    status: AuthStore,
    val conflict: Conflict? = null,
    errorDescription: String? = null,
) : BlobResult(status, errorDescription) {

    companion object {
        lateinit var statusMessage: String

        init {
            initMessages2(false)
        }

        fun initMessages2(create: Boolean) {
            if (create) {
                initMessages2(false)
            }
            statusMessage = ZenvaDexBlobStore.decodeString("")
        }
    }
}
