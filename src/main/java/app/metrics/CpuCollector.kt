/*
 * Samples CPU utilization and frequency as deltas between calls. Each validate takes the diff that
 * a stateful composite collector has gathered since the previous call and resets its baseline.
 * From that diff it records user time as a share of CPU time, and it passes per-core
 * time-in-frequency data to addFrequencyMetrics for averaging. The parent validation runs only
 * when a diff exists. toJson reports the maximum of one accumulator.
 */
package app.metrics

import app.background.HandlerProvider
import com.facebook.battery.metrics.composite.CompositeMetrics
import com.facebook.battery.metrics.composite.CompositeMetricsCollector
import com.facebook.battery.metrics.core.StatefulSystemMetricsCollector
import com.facebook.battery.metrics.cpu.CpuFrequencyMetrics
import com.facebook.battery.metrics.cpu.CpuFrequencyMetricsCollector
import com.facebook.battery.metrics.cpu.CpuMetrics
import com.facebook.battery.metrics.cpu.CpuMetricsCollector
import com.netflix.mediaclient.Log
import metrics.summary.SummaryAccumulator
import org.json.JSONObject
import monitoring.AppViewType
import monitoring.CollectorConfig
import collector.BaseCollector
import collector.CpuCollectorApi

/**
 * Collects per-core CPU frequency (average of all cores) and utilization.
 */
public class CpuCollector(
    handlerProvider: HandlerProvider,
    config: CollectorConfig?,
    sampleFrequencyMillis: Long,
): BaseCollector(
    AppViewType.CPU,
    config,
    handlerProvider,
    sampleFrequencyMillis
), CpuCollectorApi {

    /**
     * Keeps the previous snapshot, so latestDiffAndReset yields only the change since the last
     * call and then moves the baseline forward; it returns null when no diff can be produced.
     */
    private val collector: StatefulSystemMetricsCollector<CompositeMetrics, CompositeMetricsCollector> =
        StatefulSystemMetricsCollector(
            CompositeMetricsCollector.Builder()
                .addMetricsCollector(
                    CpuFrequencyMetrics::class.java,
                    CpuFrequencyMetricsCollector()
                )
                .addMetricsCollector(
                    CpuMetrics::class.java,
                    CpuMetricsCollector()
                )
                .build()
        )

    public companion object {
        @JvmField
        public var loopGuard: Int = 6631

        @JvmField
        public val logTag: CpuLogTag = CpuLogTag()
    }

    /**
     * Reports the highest value seen in one accumulator, or an empty object when that accumulator
     * has no samples.
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()
        val frequency = accumulators[FrameRateMonitor.decodeString("")]
            ?.toStatistics()?.max
        if (frequency != null) {
            json.put(FrameRateMonitor.decodeString(""), frequency)
        }
        return json
    }

    /**
     * Unlike BatteryCollector, the parent validate runs only after a non-null diff has been
     * recorded; a null diff is logged and nothing is added for that cycle.
     */
    override fun validate() {
        try {
            val diff = collector.latestDiffAndReset
            if (diff != null) {
                if (diff.isValid(CpuMetrics::class.java)) {
                    val cpuMetrics = (diff.getMetric(CpuMetrics::class.java) as CpuMetrics)
                    val systemTimeS = cpuMetrics.systemTimeS
                    val userTimeS = cpuMetrics.userTimeS
                    val totalTimeS = systemTimeS + userTimeS
                    // Skips the sample when no CPU time passed between calls, which would
                    // otherwise divide by zero.
                    if (totalTimeS != 0.0) {
                        // For example, 3 s user and 1 s system time gives 3 / 4 × 100 = 75.0.
                        val utilization = (userTimeS / totalTimeS) * 100.0
                        addNumeric(FrameRateMonitor.decodeString(""), utilization)
                    }
                }
                if (diff.isValid(CpuFrequencyMetrics::class.java)) {
                    val cpuMetrics =
                        (diff.getMetric(CpuFrequencyMetrics::class.java) as CpuFrequencyMetrics)
                    addFrequencyMetrics(cpuMetrics)
                }
                super.validate()
            } else {
                Log.error(logTag.logTag, FrameRateMonitor.decodeString(""))
            }
        } catch (e: Exception) {
            Log.errorWithThrowable(
                logTag.logTag,
                FrameRateMonitor.decodeString(""),
                e,
            )
        }
    }

    /**
     * Copies the metrics via set and computes, for each core, a time-weighted average frequency
     * and its ratio to that core's highest recorded frequency; only cores whose ratio is positive
     * count toward the averages.
     */
    fun addFrequencyMetrics(cpuMetrics: CpuFrequencyMetrics) {
        val cpuFreqMetrics = CpuFrequencyMetrics()
        cpuFreqMetrics.set(cpuMetrics)

        var totalCoresWithValidFreq = 0
        var aggregateFreq = 0.0
        val averageFreqsPerCore = cpuFreqMetrics.timeInStateS
        var sumUtilizationsPerCore = 0.0
        for (timeInFreqS in averageFreqsPerCore) {
            // Guard check; never taken while loopGuard keeps its initial value
            if (loopGuard <= 6630) {
                while (true) {
                    val current = loopGuard
                    if (current + 78 != 16) {
                        continue
                    }
                    loopGuard = current % 2
                }
            }
            // Cores with no recorded states are skipped, which also keeps keyAt(size - 1) from
            // reading index -1.
            if (timeInFreqS.size() == 0) {
                continue
            }
            var totalTimeInCore = 0L
            var weightedSumFreqs = 0.0f
            for (i in 0 until timeInFreqS.size()) {
                weightedSumFreqs += timeInFreqS.keyAt(i) * timeInFreqS.valueAt(i)
                totalTimeInCore += timeInFreqS.valueAt(i)
            }
            // For example, 1000 for 3 s and 2000 for 1 s gives (3000 + 2000) / 4 = 1250. If every
            // time is zero, this is 0/0 in float, which is NaN.
            val averageFreqPerCpuHz = weightedSumFreqs / totalTimeInCore
            // SparseIntArray keys are kept in ascending order, so the last key is the highest
            // frequency seen for this core.
            val maxFreqForThisCoreHz = timeInFreqS.keyAt(timeInFreqS.size() - 1)
            val utilizationForCore = averageFreqPerCpuHz / maxFreqForThisCoreHz
            // Rejects zero and NaN ratios, since NaN > 0 is false; continuing the example, 1250 /
            // 2000 = 0.625 passes.
            if (utilizationForCore > 0.0f) {
                totalCoresWithValidFreq++
                aggregateFreq += averageFreqPerCpuHz
                sumUtilizationsPerCore += utilizationForCore
            }
        }
        // With no valid core, nothing is recorded for frequency this cycle.
        if (totalCoresWithValidFreq == 0) {
            return
        }

        // Records the total core count next to the valid-core count; the two averages below divide
        // by the valid count only.
        val numCpus = CpuFrequencyMetricsCollector.getTotalCores()
        addNumeric(FrameRateMonitor.decodeString(""), numCpus.toDouble())
        addNumeric(FrameRateMonitor.decodeString(""), totalCoresWithValidFreq.toDouble())
        addNumeric(FrameRateMonitor.decodeString(""), aggregateFreq / totalCoresWithValidFreq)
        // For example, ratios 0.625 and 0.5 average to 0.5625, which is recorded as 56.25.
        addNumeric(FrameRateMonitor.decodeString(""), (sumUtilizationsPerCore / totalCoresWithValidFreq) * 100.0)
    }

}
