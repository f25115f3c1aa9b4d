/*
 * Builds one metric collector per configured trace entry and records which app views each
 * collector type is tied to. Activity lifecycle and navigation-level callbacks drive it.
 * startTracking starts every non-excluded collector, stopTracking stops them all, and
 * updateTrackersForView switches collectors as the view changes. reportPerformance posts
 * sendReport to the background handler. sendReport merges collector fields and JSON into the
 * shared PerformanceTraceRecorder, logs the built report when its frame value exceeds one second
 * in microseconds, then resets the collectors and the session through resetSession. resetSession
 * clears the recorder and swaps the logger's PerformanceTrace context.
 */
package app.background

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.activity.ActivityLifecycleListener
import app.activity.ElapsedClock
import app.logging.BaseLauncher
import app.metrics.BatteryCollector
import app.metrics.CpuCollector
import app.metrics.FrameRateMonitor
import app.metrics.JvmMemoryCollector
import app.metrics.MetricCollector
import app.metrics.ProcessMemoryCollector
import app.metrics.SystemMemoryCollector
import app.platform.agents.AgentRegistry
import collector.BatteryCollectorApi
import collector.CollectorGuard
import collector.CpuCollectorApi
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.NetlixAppState
import com.netflix.cl.model.context.PerformanceTrace
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.util.NavigationLevelCollector
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import monitoring.AppViewType

class ActivityPerformanceTracker(
    private val context: Context,
    private val platform: NetflixPlatform,
    trackers: ArrayList<TraceEntry>,
    private val scheduler: HandlerProvider,
) : ActivityLifecycleListener {

    constructor(context: Context, platform: NetflixPlatform, trackers: ArrayList<TraceEntry>)
        : this(context, platform, trackers, BackgroundHandler())

    /**
     * One collector per type in entry order; if two entries share a kind, the later collector
     * replaces the earlier in this map.
     */
    val trackers: LinkedHashMap<AppViewType, MetricCollector>

    /**
     * For each view, the tracker types of every entry that lists it; a type can appear more than
     * once if several entries name the same view.
     */
    private val viewTrackerIds: MutableMap<AppView, MutableList<AppViewType>> = LinkedHashMap()

    /**
     * Types here are skipped by pauseTrackers and kept stopped by updateTrackersForView.
     */
    private val excludedViews = HashSet<AppViewType>()

    private val metricsStore: PerformanceTraceRecorder = PerformanceTraceRecorder(7)

    var currentLevel: NavigationLevel? = null

    /**
     * pauseTrackers does nothing until startTracking sets this.
     */
    private var started = false

    /**
     * Id returned by Logger.addContext, removed before a new one is added so only one
     * PerformanceTrace context from this tracker is live.
     */
    var traceContextId: Long? = null

    /**
     * When true, each pauseTrackers call opens a fresh session before starting collectors.
     */
    var resetOnStart = true

    /**
     * sendReport skips reporting while less than one second has passed since this mark.
     */
    private var lastResetNanos = ElapsedClock.getInstance().elapsedNanos()

    init {
        // Sized for the 0.75 load factor, never below 16: 3 entries give 3/0.75+1 = 5, raised to
        // 16; 20 entries give 27.67, truncated to 27.
        val avgCapacity = (trackers.size / 0.75f + 1f).coerceAtLeast(16f).toInt()

        // createTracker also fills viewTrackerIds, so every entry is mapped before any listener is
        // registered.
        this.trackers = trackers.associateTo(LinkedHashMap<AppViewType, MetricCollector>(avgCapacity)) {
            val row = createTracker(it)
            row.first to row.second
        }

        val navigationListener = NavigationLevelListener(this)
        val lifecycleListener = LifecycleListener(this)

        (platform.getAgentRegistry() as AgentRegistry).activityMonitor().addListener(lifecycleListener)
        // The collector's listener is set up before the current level is read below.
        NavigationLevelCollector.initListener()
        Logger.addSessionListeners(navigationListener)
        // Keeps a level a listener may already have set.
        if (currentLevel == null) {
            currentLevel = NavigationLevelCollector.getCurrentNavigationLevel()
        }
    }

    /**
     * Exhaustive over the six kinds; frame rate, battery, system memory and process memory
     * collectors also receive the context.
     */
    fun createTracker(entry: TraceEntry): Pair<AppViewType, MetricCollector> {
        for (view in entry.items) {
            val trackerType = entry.kind
            viewTrackerIds.getOrPut(view) { mutableListOf() }.add(trackerType)
        }
        return when (entry.kind) {
            AppViewType.FRAME_RATE -> AppViewType.FRAME_RATE to FrameRateMonitor(this.context, this.scheduler, entry.source, entry.measurementId)
            AppViewType.CPU -> AppViewType.CPU to CpuCollector(this.scheduler, entry.source, entry.measurementId)
            AppViewType.BATTERY -> AppViewType.BATTERY to BatteryCollector(this.context, this.scheduler, entry.source, entry.measurementId)
            AppViewType.SYSTEM_MEMORY -> AppViewType.SYSTEM_MEMORY to SystemMemoryCollector(this.context, this.scheduler, entry.source, entry.measurementId)
            AppViewType.JVM_MEMORY -> AppViewType.JVM_MEMORY to JvmMemoryCollector(this.scheduler, entry.source, entry.measurementId)
            AppViewType.PROCESS_MEMORY -> AppViewType.PROCESS_MEMORY to ProcessMemoryCollector(this.context, this.scheduler, entry.source, entry.measurementId)
        }
    }

    /**
     * Despite the name, this starts collectors, and only once startTracking has run.
     */
    fun pauseTrackers() {
        if (!this.started) return

        if (resetOnStart) {
            resetSession()
        }
        trackers.forEach { (id, tracker) ->
            if (excludedViews.contains(tracker.type).not()) {
                tracker.start()
            }
        }
    }

    fun resetSession() {
        // This mark opens the one-second window that sendReport checks.
        lastResetNanos = System.nanoTime()
        metricsStore.events.clear()
        metricsStore.startTimes.clear()
        metricsStore.numericFields.value.clear()
        metricsStore.jsonFields.value.clear()
        metricsStore.summaryStats.value.clear()
        metricsStore.listFields.value.clear()
        metricsStore.reported.set(false)
        metricsStore.startTiming(StringDecoder.decodeString(""))

        // Drops the previous context before adding a new one.
        this.traceContextId?.let(Logger::removeContext)
        traceContextId = Logger.addContext(PerformanceTrace())
    }

    override fun startTracking() {
        started = true
        pauseTrackers()
    }

    override fun stopTracking() {
        started = false
        // Stops excluded collectors too; with started false, later pauseTrackers calls do nothing.
        trackers.forEach { (_, tracker) ->
            tracker.stop()
        }
    }

    fun reportPerformance(page: NavigationLevel?, foreground: Boolean) {
        (scheduler as BackgroundHandler).handler.post {
            sendReport(this, page, foreground)
        }
    }

    companion object : BaseLauncher(StringDecoder.decodeString("")) {
        /**
         * 1,000,000,000 ns, the minimum gap between a reset and a report.
         */
        val oneSecondNanos: Long = TimeUnit.SECONDS.toNanos(1)
        /**
         * 1,000,000 µs, the frame value a report must exceed to be logged.
         */
        val oneSecondMicros: Long = TimeUnit.SECONDS.toMicros(1)

        /**
         * Three memory entries with no views and durations of 10,000, 300,000 and 60,000 ms.
         */
        val defaultConfigs = listOf(
                TraceEntry(
                    AppViewType.JVM_MEMORY,
                    emptyList<AppView>(),
                    TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS),
                    StringDecoder.getInstance()
                ),
                TraceEntry(
                    AppViewType.PROCESS_MEMORY,
                    emptyList<AppView>(),
                    TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES),
                    StringDecoder.getInstance()
                ),
                TraceEntry(
                    AppViewType.SYSTEM_MEMORY,
                    emptyList<AppView>(),
                    TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES),
                    StringDecoder.getInstance()
                ))

        /**
         * These three entries (60,000 ms, 10,000 ms, 10,000 ms) are not part of defaultConfigs.
         */
        val navConfig: TraceEntry = TraceEntry(AppViewType.BATTERY, emptyList<AppView>(), TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES), StringDecoder.getInstance())

        val screenConfig: TraceEntry = TraceEntry(AppViewType.CPU, emptyList<AppView>(), TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS), StringDecoder.getInstance())

        val loadConfig: TraceEntry = TraceEntry(AppViewType.FRAME_RATE, emptyList<AppView>(), TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS), StringDecoder.getInstance())

        // Stops running trackers listed for the target view (or excluded everywhere) and starts the others
        fun updateTrackersForView(instance: ActivityPerformanceTracker, currentView: AppView?, targetView: AppView?) {
            // Does nothing when neither view has type lists and nothing is excluded, or when the
            // target view is null.
            if (instance.viewTrackerIds.containsKey(currentView) || instance.viewTrackerIds.containsKey(targetView) || instance.excludedViews.isNotEmpty()) {
                if (targetView != null) {
                    for (tracker in instance.trackers.values) {
                        if (tracker.enabled) {
                            val trackerIds = instance.viewTrackerIds[targetView]
                            if (trackerIds != null && trackerIds.contains(tracker.type) || instance.excludedViews.contains(tracker.type)) {
                                tracker.stop()
                            }
                        }
                        // Uses the same test as above to skip, so a collector just stopped is not
                        // restarted.
                        if (!tracker.enabled) {
                            val trackerIds = instance.viewTrackerIds[targetView]
                            if (trackerIds != null && trackerIds.contains(tracker.type) || instance.excludedViews.contains(tracker.type)) continue
                            tracker.start()
                        }
                    }
                }
            }
        }

        fun sendReport(tracker: ActivityPerformanceTracker, level: NavigationLevel?, foreground: Boolean) {
            val session = tracker.metricsStore
            val fp = Build.FINGERPRINT
            // CollectorGuard.check runs only when the build fingerprint differs from the decoded
            // string.
            if (!TextUtils.equals(StringDecoder.decodeString(""), fp)) {
                CollectorGuard.check()
            }

            run report@{
                // Example: a report 0.4 s after a reset gives 400,000,000 < 1,000,000,000 ns, so
                // collectors are only reset and no sample is recorded; the tail after this block
                // still runs.
                if (System.nanoTime() - tracker.lastResetNanos < oneSecondNanos) {
                    tracker.trackers.forEach { (id, tracker) ->
                        tracker.reset()
                        if (tracker is BatteryCollectorApi && tracker.enabled) {
                            tracker.validate()
                        }
                    }
                    return@report
                }

                val summary = JSONObject()
                var hasContent = false
                tracker.trackers.forEach { (_, tracker) ->
                    if (!foreground || tracker is CpuCollectorApi) {
                        tracker.validate()
                    }
                    // Unsupported collectors add nothing. Non-null fields go under one category
                    // keyed by field name, and JSON keys merge into summary, so a later collector
                    // overwrites an earlier value with the same key.
                    if (tracker.isSupported()) {
                        tracker.fields.forEach { field ->
                            val value = field.value
                            if (value != null) {
                                val category = StringDecoder.decodeString("")
                                val metricName = field.key
                                session.summaryStats.value.getOrPut(category) { mutableMapOf() }[metricName] = value
                            }
                        }
                        tracker.toJson()?.let { json ->
                            json.keys().forEach { key ->
                                summary.put(key, json.get(key))
                            }
                        }
                        // Any supported collector counts, even one with no fields.
                        hasContent = true
                    }
                }
                if (hasContent) {
                    PerformanceTraceRecorder.recordSample(
                        session,
                        if (foreground) NetlixAppState.foreground else NetlixAppState.background,
                        level?.view,
                        summary
                    )
                }

                if (hasContent) {
                    val report = session.buildReport(SystemPerformanceTraceFactory())
                    try {
                        // A missing key or an empty array throws, and the error path logs it and
                        // skips the event.
                        val frameEntry = report.data
                            .getJSONArray(StringDecoder.decodeString(""))
                            .get(0) as JSONObject
                        val frameVisible = frameEntry.getLong(StringDecoder.decodeString(""))
                        // A value of 800,000 µs is dropped; 1,500,000 µs is logged.
                        if (frameVisible <= oneSecondMicros) return@report
                    } catch (e: Exception) {
                        val msg = StringDecoder.decodeString("")
                        val tag = logTag
                        Log.errorWithThrowable(tag, msg, e)
                        return@report
                    }
                    Logger.logEvent(report)
                }
            }

            // Runs on every path, so the next one-second window starts from this reset.
            tracker.trackers.forEach { (id, tracker) ->
                tracker.reset()
                if (tracker is BatteryCollectorApi && tracker.enabled) {
                    tracker.validate()
                }
            }
            tracker.resetSession()
        }
    }
}
