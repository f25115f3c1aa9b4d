/*
 * Wraps a completed id-lookup result so the listener can be notified later: constructing the
 * object only stores the listener and result, and invoking it delivers the result.
 */
package alrenex

import app.zenvadex.GetIdsCallback
import app.zenvadex.GetIdsResult

internal class SlotFetchCallback(
    private val listener: GetIdsCallback,
    private val result: GetIdsResult,
) {
    companion object {
        lateinit var illegalStateMessage: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(recurse: Boolean) {
            if (recurse) {
                initStrings(false)
            }
            illegalStateMessage = SlotFetchTask.decryptString("")
        }
    }

    /**
     * Suspends only as far as the listener's own callback does, and passes the stored result
     * unchanged.
     */
    suspend operator fun invoke() {
        listener.onResult(result)
    }
}
