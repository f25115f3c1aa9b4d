/*
 * Builds DataPerformanceTraceReported events from JSON data and a measurement id, tagged with the
 * given session key; sessionId is ignored and null is passed in its place.
 */
package app.tracing

import app.background.PerformanceTraceFactory
import com.netflix.cl.model.event.discrete.DataPerformanceTraceReported
import org.json.JSONObject

class DataPerformanceTraceFactory(
    private val sessionKey: String,
) : PerformanceTraceFactory {
    override fun createTrace(
        data: JSONObject,
        sessionId: Long?,
        measurementId: Long,
    ) = DataPerformanceTraceReported(
        sessionKey,
        data,
        null,
        measurementId,
    )
}
