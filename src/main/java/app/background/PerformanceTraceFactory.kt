/*
 * Turns recorded trace data, an optional session id and a measurement id into a
 * PerformanceTraceReported event.
 */
package app.background

import com.netflix.cl.model.event.discrete.PerformanceTraceReported
import org.json.JSONObject

interface PerformanceTraceFactory {
    fun createTrace(data: JSONObject, sessionId: Long?, measurementId: Long): PerformanceTraceReported
}
