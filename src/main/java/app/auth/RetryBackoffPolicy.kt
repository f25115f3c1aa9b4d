/*
 * Decides whether a retry should be held back. Only statuses accepted by isBackoffStatus are
 * checked, and for those a last-request timestamp kept in preferences is compared against a window
 * of ErrorReporter.backoffMillis. clearBackoff deletes that timestamp so the next check is not
 * blocked.
 */
package app.auth

import android.content.Context
import android.os.SystemClock
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.util.PreferenceUtils

class RetryBackoffPolicy {

    private fun isInBackoffWindow(context: Context?): Boolean {
        // Without a context nothing can be read or stored, so the retry is allowed.
        if (context == null) return false

        val currentTimeMs = SystemClock.elapsedRealtime()
        val oldTimeMs =
            PreferenceUtils.getLong(context, lastRequestKey, 0L)

        // The current time is stored on every check, blocked or not, so each attempt inside the
        // window restarts it; e.g. old 1,000,000 ms, now 1,500,000 ms and window 900,000 ms give
        // 1,500,000 < 1,900,000, so blocked.
        PreferenceUtils.putLong(context, lastRequestKey, currentTimeMs)
        return if (oldTimeMs != 0L && currentTimeMs < getBackoffWindow() + oldTimeMs) {
            true
        } else {
            false
        }
    }

    fun clearBackoff(context: Context) {
        PreferenceUtils.removeKey(context, lastRequestKey)
    }

    fun isRetryBlocked(context: Context?, status: StatusCode): Boolean {
        return if (!isBackoffStatus(status)) {
            false
        } else {
            isInBackoffWindow(context)
        }
    }

    fun getBackoffWindow(): Long {
        return ErrorReporter.backoffMillis
    }

    // only the status codes at ordinals 57 to 59 are subject to the backoff window
    private fun isBackoffStatus(status: StatusCode): Boolean {
        return when (status.ordinal) {
            57,
            58,
            59,
            -> true
            else -> false
        }
    }

    companion object {
        private lateinit var statusParamMessage: String
        private lateinit var contextParamMessage: String
        private lateinit var lastRequestKey: String

        init {
            initStrings(false)
        }

        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            statusParamMessage = AuthStrings.decode("")
            contextParamMessage = AuthStrings.decode("")
            lastRequestKey = AuthStrings.decode("")
        }
    }
}
