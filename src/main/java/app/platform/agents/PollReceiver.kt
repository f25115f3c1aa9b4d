/*
 * Broadcast receiver that delays the platform's networkReportTask: each broadcast logs a retry
 * message and posts the task again on the platform's main handler, one second out.
 */
package app.platform.agents

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformImpl

/**
 * On each broadcast, reschedules the platform's pending task to run one second later.
 */
class PollReceiver(
    private val platform: NetflixPlatformImpl,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.info(logTag, retryLogMessage)
        // Removing before posting leaves one pending copy of the task. Broadcasts at 0 ms and 400
        // ms therefore give a single run at about 1400 ms.
        platform.mainHandler.removeCallbacks(platform.networkReportTask)
        platform.mainHandler.postDelayed(platform.networkReportTask, 1000L)
    }

    companion object {
        private lateinit var handlerUninitMessage: String
        private lateinit var intentParamName: String
        private lateinit var contextParamName: String
        private lateinit var logTag: String
        private lateinit var retryLogMessage: String
        /**
         * Sets the tag and message that onReceive logs; the init block runs it on first use.
         */
        @JvmStatic
        fun initStrings(ipcAuth: Boolean) {
            if (ipcAuth) initStrings(false)
            handlerUninitMessage = AgentGraph.decodeString("")
            intentParamName = AgentGraph.decodeString("")
            contextParamName = AgentGraph.decodeString("")
            logTag = AgentGraph.decodeString("")
            retryLogMessage = AgentGraph.decodeString("")
        }
        init {
            initStrings(false)
        }
    }
}
