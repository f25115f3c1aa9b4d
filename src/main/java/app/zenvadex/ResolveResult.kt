/*
 * Result of a conflict resolution, carrying only the inherited status and error description. A
 * SUCCESS or CONFLICT status completes with Unit.
 */
package app.zenvadex

class ResolveResult(
    status: AuthStore,
    errorDescription: String? = null,
) : BlobResult(status, errorDescription) {

    companion object {
        lateinit var statusMessage: String

        init {
            initMessages5(false)
        }

        fun initMessages5(create: Boolean) {
            if (create) {
                initMessages5(false)
            }
            statusMessage = ZenvaDexBlobStore.decodeString("")
        }
    }
}
