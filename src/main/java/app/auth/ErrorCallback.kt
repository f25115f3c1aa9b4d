/*
 * Separates classifying a failure from reporting it: classifyError maps a throwable to a Status,
 * reportError takes a StatusCode and an optional throwable, and onSessionReady clears
 * ErrorReporter.retryPolicy's backoff for the given context.
 */
package app.auth

import android.content.Context
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status

/**
 * Where the DRM and message-layer agents report their failures, and how a failure maps to the status an agent
 * finishes with.
 */
interface ErrorCallback {
    fun classifyError(exception: Throwable): Status

    fun reportError(status: StatusCode, throwable: Throwable?)

    companion object {
        /** A session came up: a retry after an earlier failure is no longer held back. */
        @JvmStatic
        fun onSessionReady(context: Context) {
            ErrorReporter.retryPolicy.clearBackoff(context)
        }
    }
}
