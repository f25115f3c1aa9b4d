/*
 * Feeds Apollo call results and timing events into per-session PerformanceTraceRecorder objects
 * held in a TraceSessionRegistry. Each hook looks up the recorder by session key, so a null or
 * unregistered key skips the recorder work. recordError starts timers. recordEvent closes one
 * timer and stores its duration as a NetworkCallEvent. onResponse marks a timing and then has the
 * registry end and report the trace. TraceHttpInterceptor reaches the same registry through this
 * listener's cache field.
 */
package app.tracing

import app.background.PerformanceTraceRecorder
import app.logging.BaseLauncher
import app.monitoring.TraceEventListener
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.netflix.cl.model.NetworkCallEvent
import com.netflix.mediaclient.Log
import java.util.concurrent.TimeUnit

class ApolloTraceListener(
    val cache: TraceSessionRegistry,
) : TraceEventListener {
    /**
     * Gives the listener its own new, empty registry.
     */
    constructor() : this(TraceSessionRegistry())

    override fun onResponse(call: ApolloCall<*>, response: ApolloResponse<*>, sessionKey: String?) {
        sessionKey?.let {
            cache.sessions[it]?.recordTiming(StringDecoder.decode(""))
        }
        val name = call.operation.name()
        // A response is treated as failed if it has errors or no data, and only then are error
        // messages passed on and logged.
        if (response.hasErrors() || response.data == null) {
            // Messages are joined one per line; a null error list leaves message null, which the
            // log below prints as the text null.
            val message = response.errors?.joinToString("\n") { it.message }
            cache.endTrace(sessionKey, name, response.hasErrors(), response.data == null, message)
            Log.error(logTag, StringDecoder.decode("") + name + StringDecoder.decode(""))
            Log.error(logTag, "" + message)
            Log.error(logTag, "" + response.data)
        } else {
            cache.endTrace(sessionKey, name, false, false, null)
        }
    }

    override fun recordEvent(session: String?, event: String) {
        session?.let { key ->
            cache.sessions[key]?.recordTiming(StringDecoder.decode(""))
        }
        session?.let { key ->
            cache.sessions[key]?.recordTiming(StringDecoder.decode(""))
        }
        session?.let { key ->
            cache.sessions[key]?.let { recorder ->
                val timingKey = StringDecoder.decode("") + event
                // The duration is the current time in microseconds minus this start; e.g. now 1000
                // ms is 1_000_000 µs, and a start of 998_500 gives 1_500.
                val start = recorder.startTimes[timingKey]
                if (start != null) {
                    val events = recorder.numericFields.value
                    // Each key gets its list on first use, so later events under the same name add
                    // to that one list.
                    if (events[timingKey] == null) {
                        events[timingKey] = ArrayList()
                    }
                    events[timingKey]?.add(
                        NetworkCallEvent(
                            TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()) - start,
                            key,
                            start
                        )
                    )
                } else {
                    // Without a matching start time nothing is recorded and only the key is
                    // logged.
                    Log.error(PerformanceTraceRecorder.logTag, StringDecoder.decode("") + timingKey)
                }
            }
        }
    }

    /**
     * Starts two timers: one under a fixed decoded name, and one named by a decoded prefix plus
     * the content.
     */
    override fun recordError(session: String?, content: String) {
        session?.let { key ->
            cache.sessions[key]?.startTiming(StringDecoder.decode(""))
            cache.sessions[key]?.startTiming(StringDecoder.decode("") + content)
        }
    }

    companion object : BaseLauncher(StringDecoder.decode(""))
}
