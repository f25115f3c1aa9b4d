/*
 * Samples the Java heap of the current runtime on each interval, in megabytes, into four keyed
 * accumulators of the base collector: used, free, total and maximum heap. toJson reports only the
 * max of one accumulator, looked up by its decoded key.
 */
package app.metrics

import app.background.HandlerProvider
import collector.BaseCollector
import collector.BatteryCollectorApi
import metrics.summary.SummaryAccumulator
import monitoring.AppViewType
import monitoring.CollectorConfig
import org.json.JSONObject

class JvmMemoryCollector(handlerProvider: HandlerProvider, config: CollectorConfig, intervalMs: Long) : BaseCollector(AppViewType.JVM_MEMORY, config, handlerProvider, intervalMs), BatteryCollectorApi {
    companion object {
        private val tagHolder = NetworkTagHolder()
    }
    public override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        // If the accumulator is missing or has no statistics, an empty object is returned.
        val summaryAccumulator = accumulators[FrameRateMonitor.decode("")] as SummaryAccumulator?
        if (summaryAccumulator != null) {
            val toStatistics = summaryAccumulator.toStatistics()
            if (toStatistics != null) {
                jsonObject.put(
                    FrameRateMonitor.decode(""),
                    toStatistics.max as Any?
                )
                return jsonObject
            }
        }
        return jsonObject
    }
    public override fun sample() {
        super.sample()
        val runtime = Runtime.getRuntime()
        // Dividing by 1048576 converts bytes to MiB; for example, 268435456 bytes gives 256.0.
        val freeMemory = runtime.freeMemory().toDouble() / 1048576.0
        val totalMemory = runtime.totalMemory().toDouble() / 1048576.0
        val maxMemory = runtime.maxMemory().toDouble() / 1048576.0
        // A zero total, or no used heap, skips the whole sample, so the four series are added
        // together or not at all.
        if (totalMemory == 0.0) {
            return
        }
        // Used heap is total minus free; for example, 256.0 total and 64.0 free gives 192.0.
        val totalMemory2 = totalMemory - freeMemory
        if (totalMemory2 <= 0.0) {
            return
        }
        addSample(
            FrameRateMonitor.decode(""),
            totalMemory2
        )

        addSample(
            FrameRateMonitor.decode(""),
            freeMemory
        )

        addSample(
            FrameRateMonitor.decode(""),
            totalMemory
        )

        addSample(
            FrameRateMonitor.decode(""),
            maxMemory
        )
    }
}
