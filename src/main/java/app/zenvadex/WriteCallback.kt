/*
 * Receives the SyncRecord of a write request; unlike the other callbacks, it takes no BlobResult
 * subclass.
 */
package app.zenvadex

fun interface WriteCallback {
    fun onResult(record: SyncRecord)
}
