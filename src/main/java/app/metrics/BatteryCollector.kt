/*
 * Samples device battery state into named numeric accumulators and reports whether the device was
 * charging during the window. Each validate call first runs the parent validation, then
 * sampleBattery records the battery level from a DeviceBatteryMetrics snapshot plus any supported
 * capacity, charge counter and current readings from BatteryManager. It then records 1.0 or 0.0
 * for charging, taken from the sticky battery broadcast. toJson reads back only that charging
 * accumulator.
 */
package app.metrics

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.core.content.ContextCompat
import app.background.HandlerProvider
import com.facebook.battery.metrics.devicebattery.DeviceBatteryMetrics
import com.facebook.battery.metrics.devicebattery.DeviceBatteryMetricsCollector
import com.netflix.mediaclient.Log
import metrics.summary.SummaryAccumulator
import org.json.JSONObject
import monitoring.AppViewType
import monitoring.CollectorConfig
import collector.BaseCollector
import collector.BatteryCollectorApi

/**
 * Collects device battery information
 */
public class BatteryCollector(
    private val context: Context,
    handlerProvider: HandlerProvider,
    config: CollectorConfig?,
    sampleFrequencyMillis: Long,
): BaseCollector(
    AppViewType.BATTERY,
    config,
    handlerProvider,
    sampleFrequencyMillis
), BatteryCollectorApi {

    private val metricsCollector: DeviceBatteryMetricsCollector =
        DeviceBatteryMetricsCollector(context)
    /**
     * A single holder that getSnapshot overwrites on each sample, so it only ever reflects the
     * latest snapshot.
     */
    private val metrics: DeviceBatteryMetrics = metricsCollector.createMetrics()
    // the sticky battery broadcast as it stands at each sample
    private val batteryIntent: Intent? get() = context.registerReceiver(
        null, IntentFilter(FrameRateMonitor.decodeString(""))
    )
    /**
     * Resolved once, on first use; if the service lookup yields null, sampleBattery skips all four
     * property readings.
     */
    private val batteryManager: BatteryManager? by lazy {
        getBatteryManager(context)
    }

    public companion object {
        @JvmField
        public val logTag: BatteryLogTag = BatteryLogTag()

        @JvmStatic
        public fun getBatteryManager(context: Context): BatteryManager? {
            return ContextCompat.getSystemService(context, BatteryManager::class.java)
        }
    }

    /**
     * The charging key is set to true when any sample in the window recorded 1.0; for example,
     * samples 0.0, 1.0 and 0.0 give max 1.0 and so true. With no samples, toStatistics returns
     * null and an empty object is returned.
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()
        val statistics = accumulators[FrameRateMonitor.decodeString("")]
            ?.toStatistics()
        if (statistics != null) {
            val isCharging = statistics.max == 1.0
            json.put(FrameRateMonitor.decodeString(""), isCharging)
        }
        return json
    }

    /**
     * Any Throwable from sampling is logged and not rethrown, so one failed cycle does not break
     * the caller; if sampleBattery throws, the charging sample for that cycle is also skipped.
     */
    override fun validate() {
        super.validate()
        try {
            sampleBattery()
            // Registering a null receiver returns the current sticky intent without subscribing; a
            // null intent or a missing extra falls back to -1, which counts as not charging.
            val status = batteryIntent?.getIntExtra(FrameRateMonitor.decodeString(""), -1) ?: -1
            // Both CHARGING and FULL record 1.0; every other status, including -1, records 0.0.
            val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL
            addNumeric(FrameRateMonitor.decodeString(""), if (isCharging) 1.0 else 0.0)
        } catch (e: Throwable) {
            Log.errorWithThrowable(
                logTag.logTag,
                FrameRateMonitor.decodeString(""),
                e,
            )
        }
    }

    fun sampleBattery() {
        metricsCollector.getSnapshot(metrics)
        val batteryLevelPct = metrics.batteryLevelPct.toDouble()
        addNumeric(FrameRateMonitor.decodeString(""), batteryLevelPct)

        val manager = batteryManager
        val capacity =
            manager?.getLongProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        val chargeCounter =
            manager?.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        val averageCurrent =
            manager?.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE)
        val currentNow =
            manager?.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)

        // A null value means no BatteryManager, and Long.MIN_VALUE is what getLongProperty returns
        // for an unsupported property; either way that metric gets no sample this cycle.
        if (capacity != null && capacity != Long.MIN_VALUE) {
            addNumeric(FrameRateMonitor.decodeString(""), capacity.toDouble())
        }
        if (chargeCounter != null && chargeCounter != Long.MIN_VALUE) {
            addNumeric(FrameRateMonitor.decodeString(""), chargeCounter.toDouble())
        }
        if (averageCurrent != null && averageCurrent != Long.MIN_VALUE) {
            addNumeric(FrameRateMonitor.decodeString(""), averageCurrent.toDouble())
        }
        if (currentNow != null && currentNow != Long.MIN_VALUE) {
            addNumeric(FrameRateMonitor.decodeString(""), currentNow.toDouble())
        }
    }

}
