/*
 * Implements PerformanceTraceFactory by wrapping a JSON payload, an optional session id and a
 * measurement id into a system performance trace event.
 */
package app.background

import com.netflix.cl.model.event.discrete.SystemPerformanceTraceReported
import org.json.JSONObject

/**
 * Creates [SystemPerformanceTraceReported] events from performance data.
 */
class SystemPerformanceTraceFactory : PerformanceTraceFactory {
    override fun createTrace(
        data: JSONObject,
        sessionId: Long?,
        measurementId: Long
    ): SystemPerformanceTraceReported {
        // The session id may be null and is passed as is, together with the measurement id.
        return SystemPerformanceTraceReported(data, sessionId, measurementId)
    }

    companion object {
        private lateinit var dataName: String
        init {
            initStrings(false)
        }
        private fun initStrings(z: Boolean) {
            if (z) initStrings(false)
            dataName = decodeString("")
        }
    };
}
