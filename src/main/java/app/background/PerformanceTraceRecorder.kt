/*
 * Records performance checkpoints as trace events and packages them into a single report. A caller
 * opens a checkpoint with startTiming, which stores its start time in microseconds and may open an
 * Android async trace section. The caller later closes it through recordTiming, recordDataAccess
 * or recordSample, which looks up that start time, computes the duration and queues a timing, data
 * access or sample event. buildReport (or toString) serializes the queued events into one JSON
 * array for the report.
 */
package app.background

import com.netflix.cl.model.AppView
import com.netflix.cl.model.Data
import com.netflix.cl.model.DataAccessEvent
import com.netflix.cl.model.DataAccessEventArgs
import com.netflix.cl.model.NetflixTraceCategory
import com.netflix.cl.model.NetflixTraceEventTypeDataAccess
import com.netflix.cl.model.NetflixTraceEventTypeSample
import com.netflix.cl.model.NetflixTraceEventTypeTiming
import com.netflix.cl.model.NetflixTraceStatus
import com.netflix.cl.model.NetlixAppState
import com.netflix.cl.model.NetworkCallEvent
import com.netflix.cl.model.SampleEvent
import com.netflix.cl.model.SampleEventArgs
import com.netflix.cl.model.SummaryStatistics
import com.netflix.cl.model.TimingEvent
import com.netflix.cl.model.TimingEventArgs
import com.netflix.cl.model.TraceEventFormatTypeX
import com.netflix.cl.model.event.discrete.PerformanceTraceReported
import com.netflix.mediaclient.Log
import d1.LogTagProvider
import app.tracing.StringDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * baseTimeMicros and parentId are not used when recording; they are passed through unchanged to
 * the report. strictMode decides whether building a second report throws.
 */
class PerformanceTraceRecorder(
    private val baseTimeMicros: Long = 0,
    private val parentId: Long? = null,
    private val strictMode: Boolean = true
) {
    /**
     * Concurrent queue, so checkpoints may be recorded from several threads; events keep the order
     * in which they were offered.
     */
    val events = ConcurrentLinkedQueue<Data>()
    /**
     * Entries are never removed. A recorded checkpoint keeps its start time, so recording it again
     * measures from the same start, and starting it again throws.
     */
    val startTimes = ConcurrentHashMap<String, Long>()
    /**
     * Set by the first buildReport call; toString does not touch it.
     */
    val reported = AtomicBoolean(false)

    val numericFields = lazy {
        ConcurrentHashMap<String, MutableList<NetworkCallEvent>>()
    }

    /**
     * Per sample checkpoint, maps each field name to a list of numbers that is emitted as a JSON
     * array of doubles.
     */
    val listFields = lazy {
        ConcurrentHashMap<String, Map<String, List<Number>>>()
    }

    /**
     * Per sample checkpoint, holds a JSON object whose values must all read as doubles when the
     * sample is recorded.
     */
    val jsonFields = lazy {
        ConcurrentHashMap<String, JSONObject>()
    }

    /**
     * Per sample checkpoint, holds named statistics that are serialized with their own
     * toJSONObject.
     */
    val summaryStats = lazy {
        ConcurrentHashMap<String, MutableMap<String, SummaryStatistics>>()
    }


    /**
     * Fails fast on a duplicate name instead of overwriting a start time that may still be
     * pending.
     */
    fun startTiming(cpName: String) {
        if (startTimes.containsKey(cpName)) {
            throw IllegalStateException(StringDecoder.decode("") + cpName)
        }
        // Wall-clock milliseconds scaled to microseconds, so the stored value is always a multiple
        // of 1000.
        startTimes[cpName] = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
        if (isTracingEnabled()) {
            // The Int-truncated start time is the async section cookie. Every end call truncates
            // the same stored Long, so the begin and end cookies match.
            startTimes[cpName]?.toInt()?.let { tCookie ->
                android.os.Trace.beginAsyncSection(cpName, tCookie)
            }
        }
    }

    /**
     * Uses the companion's default category (device) and status (success).
     */
    fun recordTiming(checkpointName: String, details: JSONObject? = null) = Companion.recordTiming(this, checkpointName, details)

    companion object : LogTagProvider() {

        // Ends a data access checkpoint and queues its event
        private fun recordDataAccessCommon(
            instance: PerformanceTraceRecorder,
            checkpointName: String,
            netflixTraceEventTypeDataAccess: NetflixTraceEventTypeDataAccess,
            networkCallEvents: List<NetworkCallEvent>? = null,
            netflixTraceStatus: NetflixTraceStatus,
            netflixAppState: NetlixAppState,
            appView: String? = null,
            interactiveTrace: Boolean? = null
        ) {
            val netflixTraceCategory = NetflixTraceCategory.device
            // A missing start time means the checkpoint was never started. In that case nothing is
            // queued and only an error is logged with the checkpoint name.
            instance.startTimes[checkpointName]?.let { tCookie ->
                if (isTracingEnabled()) {
                    android.os.Trace.endAsyncSection(checkpointName, tCookie.toInt())
                }
                val currtTimeInMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
                val startTimeInMicros = tCookie
                // Example: a start at 1,000 ms is stored as 1,000,000 µs and an end at 1,250 ms
                // gives 1,250,000 µs, so the duration is 250,000 µs.
                val delta = currtTimeInMicros - startTimeInMicros
                // A null list becomes an empty array, so the event always carries an array.
                val networkCallEvents = networkCallEvents?.toTypedArray() ?: emptyArray()
                val dataAccessEvent = DataAccessEvent(
                    DataAccessEventArgs(
                        netflixAppState,
                        networkCallEvents,
                        appView,
                        interactiveTrace,
                        null,
                        netflixTraceStatus
                    ), delta, netflixTraceCategory, checkpointName,
                    TraceEventFormatTypeX.X, netflixTraceEventTypeDataAccess, startTimeInMicros
                )
                // offer on an unbounded ConcurrentLinkedQueue always succeeds.
                instance.events.offer(dataAccessEvent)
            } ?: Log.error(logTag, StringDecoder.decode("") + checkpointName)
        }

        // Ends the sample checkpoint and queues its event
        private fun recordSampleCommon(
            instance: PerformanceTraceRecorder,
            netflixAppState: NetlixAppState,
            appView: AppView?,
            impressionData: JSONObject
        ) {
            // Samples use one fixed checkpoint name. startTiming must have been called with that
            // same decoded name, or the sample is only logged as an error.
            val sampleCheckpoint = StringDecoder.decode("")
            val netflixTraceCategory = NetflixTraceCategory.device
            val netflixTraceStatus = NetflixTraceStatus.success
            // Same start lookup and duration calculation as recordTiming, keyed by the fixed
            // sample name.
            instance.startTimes[sampleCheckpoint]?.let { tCookie ->
                if (isTracingEnabled()) {
                    android.os.Trace.endAsyncSection(sampleCheckpoint, tCookie.toInt())
                }
                val currtTimeInMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
                val startTimeInMicros = tCookie
                val delta = currtTimeInMicros - startTimeInMicros
                // Reading .value creates the lazy map if this is its first access.
                val jsonFieldsObj = instance.jsonFields.value[sampleCheckpoint]
                // every data field must be numeric
                jsonFieldsObj?.let { jfo ->
                    val keys = jfo.keys()
                    // The whole sample is rejected by throwing on the first non-numeric field, and
                    // the JSONException is kept as the cause. Numeric strings pass because
                    // getDouble parses them.
                    keys.forEach {
                        try {
                            jfo.getDouble(it)
                        } catch (e: JSONException) {
                            throw java.lang.IllegalStateException(StringDecoder.decode("") + it, e)
                        }
                    }
                }
                val listFieldsMap = instance.listFields.value[sampleCheckpoint]
                // Null and empty maps both give null rather than an empty object. For example, the
                // values [1, 2L, 3.5f] become [1.0, 2.0, 3.5].
                val listFieldsJson = if (listFieldsMap != null && listFieldsMap.isNotEmpty()) {
                    JSONObject().also { json ->
                        listFieldsMap.forEach { (key, values) ->
                            json.put(key, JSONArray(values.map { it.toDouble() }))
                        }
                    }
                } else {
                    null
                }
                val summaryStatsMap = instance.summaryStats.value[sampleCheckpoint]
                // Follows the same rule as list fields: no statistics means null, not {}.
                val summaryStatsJson = if (summaryStatsMap != null && summaryStatsMap.isNotEmpty()) {
                    JSONObject().also { json ->
                        summaryStatsMap.forEach { (key, stats) ->
                            json.put(key, stats.toJSONObject())
                        }
                    }
                } else {
                    null
                }
                // Unlike list fields and statistics, missing numeric fields are sent as an empty
                // JSON object, not null.
                val dataAccessEvent = SampleEvent(
                    SampleEventArgs(
                        netflixAppState,
                        listFieldsJson,
                        null,
                        summaryStatsJson,
                        null,
                        jsonFieldsObj ?: JSONObject(),
                        appView,
                        netflixTraceStatus,
                        impressionData
                    ), delta, netflixTraceCategory, sampleCheckpoint,
                    TraceEventFormatTypeX.X, NetflixTraceEventTypeSample.sample, startTimeInMicros
                )
                instance.events.offer(dataAccessEvent)
            } ?: Log.error(logTag, StringDecoder.decode(""))
        }

        // Checked at each begin and end call, so a section can be begun without being ended, or
        // the reverse, if tracing is toggled in between.
        @JvmStatic
        fun isTracingEnabled(): Boolean {
            return android.os.Trace.isEnabled()
        }

        // Static entry point with positional arguments. It forwards to the shared private
        // implementation, which fixes the category to device.
        @JvmStatic
        fun recordDataAccess(
            instance: PerformanceTraceRecorder,
            checkpointName: String,
            netflixTraceEventTypeDataAccess: NetflixTraceEventTypeDataAccess,
            networkCallEvents: List<NetworkCallEvent>?,
            netflixTraceStatus: NetflixTraceStatus,
            netflixAppState: NetlixAppState,
            appView: String?,
            interactiveTrace: Boolean? = null
        ) {
            recordDataAccessCommon(
                instance = instance,
                checkpointName = checkpointName,
                netflixTraceEventTypeDataAccess = netflixTraceEventTypeDataAccess,
                networkCallEvents = networkCallEvents,
                netflixTraceStatus = netflixTraceStatus,
                netflixAppState = netflixAppState,
                appView = appView,
                interactiveTrace = interactiveTrace
            )
        }

        // Unlike the other record paths, callers here may choose the category and status. details
        // is attached as the last argument of the timing event.
        @JvmStatic
        fun recordTiming(
            instance: PerformanceTraceRecorder,
            checkpointName: String,
            jsonObject: JSONObject? = null,
            netflixTraceCategory: NetflixTraceCategory = NetflixTraceCategory.device,
            netflixTraceStatus: NetflixTraceStatus = NetflixTraceStatus.success
        ) {
            instance.startTimes[checkpointName]?.let { tCookie ->
                if (isTracingEnabled()) {
                    android.os.Trace.endAsyncSection(checkpointName, tCookie.toInt())
                }
                val currtTimeInMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
                val startTimeInMicros = tCookie
                val delta = currtTimeInMicros - startTimeInMicros
                val dataAccessEvent = TimingEvent(
                    TimingEventArgs(null, null, null, null, netflixTraceStatus, jsonObject), delta,
                    netflixTraceCategory, checkpointName, TraceEventFormatTypeX.X,
                    NetflixTraceEventTypeTiming.timing, startTimeInMicros
                )
                instance.events.offer(dataAccessEvent)
            } ?: Log.error(logTag, StringDecoder.decode("") + checkpointName)
        }

        // The caller supplies only the app state, view and impression data. The fields, lists and
        // statistics come from the maps filled for the fixed sample checkpoint.
        @JvmStatic
        fun recordSample(
            instance: PerformanceTraceRecorder, netflixAppState: NetlixAppState,
            appView: AppView?,
            impressionData: JSONObject
        ) {
            recordSampleCommon(
                instance,
                netflixAppState,
                appView,
                impressionData
            )
        }
    }

    fun buildReport(perfTraceFactory: PerformanceTraceFactory): PerformanceTraceReported {
        // getAndSet runs before strictMode is checked, so every call marks the recorder as
        // reported. Only the second and later calls throw, and only in strict mode. Otherwise the
        // report is rebuilt from the current events.
        if (reported.getAndSet(true) && strictMode) {
            throw IllegalStateException(StringDecoder.decode(""))
        }
        // An empty queue is only logged, and a report with an empty array is still built.
        if (events.isEmpty()) {
            Log.error(logTag, StringDecoder.decode(""))
        }
        val jsonArray = JSONArray()
        // Events are not drained, so later builds include them again.
        events.forEach {
            jsonArray.put(it.toJSONObject())
        }
        val json = JSONObject().also {
            it.put(StringDecoder.decode(""), jsonArray)
        }
        // The factory receives the wrapped event array together with the constructor's parentId
        // and baseTimeMicros.
        return perfTraceFactory.createTrace(json, parentId, baseTimeMicros)
    }

    /**
     * Builds the same JSON as buildReport but calls the constructor directly instead of a factory.
     * It leaves reported unchanged, so it can be called at any time.
     */
    override fun toString(): String {
        val jsonArray = JSONArray()
        events.forEach {
            jsonArray.put(it.toJSONObject())
        }
        val json = JSONObject().also {
            it.put(StringDecoder.decode(""), jsonArray)
        }
        return PerformanceTraceReported(json, parentId, baseTimeMicros).toJSONObject().toString()
    }
}
