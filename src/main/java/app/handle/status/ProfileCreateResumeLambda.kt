/*
 * Performs one status fetch, logs it, hands it to the manager's logFetchResult as a non-server
 * result tagged with the profile GUID, and then resumes the stored continuation with it. Its run
 * method follows the same steps, in the same order, as ProfileCreateLogLambda.
 */
package app.handle.status

import app.graphql.status.StatusFetcher
import app.graphql.status.StatusResult
import com.netflix.mediaclient.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ProfileCreateResumeLambda (
    private val request: StatusFetcher,
    private val manager: AutoHandleAgentImpl,
    private val profileGuid: String,
    private val continuation: Continuation<StatusResult>
) {
    suspend fun run() {
        val result = request.fetchStatus()
        Log.debug (
            logTag, "$resultLogPrefix$result"
        )
        // The manager records the result before the continuation resumes, so the resumed caller
        // can rely on it being logged.
        manager.logFetchResult(result, fromServer = false, profileGuid)
        // An exception from fetchStatus skips both this resume and the logging, and leaves the
        // continuation waiting.
        continuation.resume(result)
    }
    private companion object {

        private lateinit var resultLogPrefix: String
        private lateinit var illegalStateMessage: String
        private lateinit var logTag: String

        init {
            initStrings(false)
        }

        fun initStrings(seedFallback: Boolean) {

            if (seedFallback) {
                initStrings(false)
            }

            resultLogPrefix = LoggingExceptionHandler.decodeString("")
            illegalStateMessage = LoggingExceptionHandler.decodeString("")
            logTag = LoggingExceptionHandler.decodeString("")
        }
    }
}
