/*
 * Result of a slot-id listing. slotIds reaches the caller only when the status is SUCCESS, and
 * ZenvaDexBlobStore passes an empty list when no profile is active.
 */
package app.zenvadex

class GetIdsResult(
    val slotIds: List<String>,
    status: AuthStore,
    errorDescription: String? = null,
) : BlobResult(status, errorDescription) {

    companion object {
        lateinit var slotIdsMessage: String
        lateinit var statusMessage: String

        init {
            initMessages3(false)
        }

        fun initMessages3(create: Boolean) {
            if (create) {
                initMessages3(false)
            }
            slotIdsMessage = ZenvaDexBlobStore.decodeString("")
            statusMessage = ZenvaDexBlobStore.decodeString("")
        }
    }
}
