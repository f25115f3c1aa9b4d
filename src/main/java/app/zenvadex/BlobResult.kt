/*
 * Abstract base carrying a status and an optional error description, shared by the read, delete,
 * id-list and resolve results.
 */
package app.zenvadex

abstract class BlobResult(
    val status: AuthStore,
    val errorDescription: String?,
) {

    companion object {
        lateinit var statusMessage: String

        init {
            initMessages(false)
        }

        fun initMessages(create: Boolean) {
            if (create) {
                initMessages(false)
            }
            statusMessage = ZenvaDexBlobStore.decodeString("")
        }
    }
}
