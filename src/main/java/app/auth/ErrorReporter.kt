/*
 * Turns failures into status values and records them: classifyError maps an exception to a
 * SimpleStatus, and reportError sends a DRM-typed ErrorOccurred event to the event sink and then
 * writes a log line, also passing any throwable to the crash reporter's handled-exception log. The
 * companion holds one shared RetryBackoffPolicy and the backoff length that policy reads as its
 * window.
 */
package app.auth

import android.content.Context
import app.network.SimpleStatus
import app.network.StatusConstants
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.ConnectionUtils
import com.netflix.msl.client.error.KeyRequestFailedException
import com.netflix.msl.client.error.ProvideKeyResponseFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException
import crash.ErrorReporterProvider
import events.ClEventRecorder
import events.EventSink
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class ErrorReporter(private val context: Context, eventLogger: ClEventRecorder) :
    ErrorCallback {
    private val eventLogger: EventSink = eventLogger

    override fun classifyError(exception: Throwable): SimpleStatus {
        // The key-exception types are tested before the RuntimeException branch, so any of them
        // that extends RuntimeException still gets its own status.
        return when (exception) {
            is KeyRequestFailedException -> StatusConstants.keyRequestFailed
            is ProvideKeyResponseFailedException -> StatusConstants.provideKeyResponseFailed
            is RestoreKeyFailedException -> StatusConstants.restoreKeyFailed
            is RuntimeException -> {
                // A host-lookup failure counts as no network only when the device also reports no
                // connection; with a connection it stays a generic failure.
                if (
                    (exception.cause is UnknownHostException) &&
                    !ConnectionUtils.isConnected(context)
                ) {
                    StatusConstants.noNetwork
                } else {
                    StatusConstants.genericFailure
                }
            }
            else -> StatusConstants.genericFailure
        }
    }

    override fun reportError(status: StatusCode, throwable: Throwable?) {
        val drmErrorOcurred = ErrorOccurred(
            null,
            ErrorType.drm,
            ErrorDetails(status.name, status.value.toString(), false, Log.stackTraceOf(throwable), null),
            NetflixPlatformProvider.getGamePlaySessionId()
        )
        eventLogger.logEvent(drmErrorOcurred)
        val statusStr = status.toString()
        // The event above is always sent first; with a throwable the status is then logged as a
        // warning with it, without one as an error.
        throwable?.let {
            Log.warnWithArgs(
                AuthStrings.decode(""),
                statusStr,
                it
            )
            ErrorReporterProvider.log().logHandledException(it)
        } ?: run {
            Log.error(AuthStrings.decode(""), statusStr)
        }
    }

    companion object {
        private const val BACKOFF_MINUTES: Long = 15L
        val retryPolicy = RetryBackoffPolicy()
        /**
         * 15 minutes, that is 900,000 ms, which RetryBackoffPolicy.getBackoffWindow returns.
         */
        val backoffMillis = TimeUnit.MINUTES.toMillis(BACKOFF_MINUTES)
    }
}
