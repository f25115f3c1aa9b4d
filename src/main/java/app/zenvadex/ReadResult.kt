/*
 * Result of a read request, holding the blob container and an optional conflict. Both are
 * forwarded on SUCCESS or CONFLICT status. Without an active profile, ZenvaDexBlobStore fills the
 * container with an empty Base64BlobContainer.
 */
package app.zenvadex

import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.Conflict

class ReadResult(
    val container: BlobContainer,
    status: AuthStore,
    val conflict: Conflict? = null,
    errorDescription: String? = null,
) : BlobResult(status, errorDescription) {

    companion object {
        lateinit var containerMessage: String
        lateinit var statusMessage: String

        init {
            initMessages4(false)
        }

        fun initMessages4(create: Boolean) {
            if (create) {
                initMessages4(false)
            }
            containerMessage = ZenvaDexBlobStore.decodeString("")
            statusMessage = ZenvaDexBlobStore.decodeString("")
        }
    }
}
