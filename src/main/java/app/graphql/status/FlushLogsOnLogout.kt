package app.graphql.status

import app.clientlog.LogFlusher
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgentImpl

/**
 * Flushes the logging agent on logout
 */
internal suspend fun UserAgentImpl.flushLogsOnLogout() {
    try {
        (flushAgent as LogFlusher).flushIfNeeded()
    } catch (th: Throwable) {
        Log.errorFormat(FlushLogsStrings.logTag, th, FlushLogsStrings.logMessage)
    }
}

private object FlushLogsStrings {
    /** Error message on log flush failure */
    val logMessage: String = UserAgentImpl.decodeString("")

    val logTag: String = UserAgentImpl.decodeString("")
}
