/*
 * Suspend function object that passes the held record to the callback's onResult when invoked.
 */
package alrenex

import app.zenvadex.SyncRecord
import app.zenvadex.WriteCallback

internal class SuspendAction(
    private val blob: SyncRecord,
    private val store: WriteCallback
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        store.onResult(blob)
    }
}
