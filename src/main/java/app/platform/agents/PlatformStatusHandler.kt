/*
 * Writes the start result to the log, at info level when it succeeded and at error level
 * otherwise.
 */
package app.platform.agents

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status

/**
 * Reports the outcome of the platform start.
 */
object PlatformStatusHandler {
    private val logTag = AgentGraph.decodeString("")

    @JvmStatic
    fun handleStatus(context: Context, status: Status) {
        if (status.isSucceeded()) {
            // Both levels carry the game's package name and the status code.
            Log.info(logTag, AgentGraph.decodeString("") + context.packageName + status.getStatusCode())
        } else {
            Log.error(logTag, AgentGraph.decodeString("") + context.packageName + status.getStatusCode())
        }
    }
}
