/*
 * Defines the contract for a collector of one AppViewType: lifecycle (start, stop, reset), a
 * support check, validation and an optional JSON summary. Subclasses expose their results as an
 * ordered map of summary statistics. By default, validate delegates to the config and does nothing
 * when the config is null, and toJson returns null.
 */
package app.metrics

import com.netflix.cl.model.SummaryStatistics
import monitoring.AppViewType
import monitoring.CollectorConfig
import org.json.JSONObject

public abstract class MetricCollector(
    public val type: AppViewType,
    public val collectorConfig: CollectorConfig?,
) {
    public abstract val fields: LinkedHashMap<String, SummaryStatistics?>

    /**
     * Starts false; nothing here changes it or checks it before start.
     */
    public var enabled: Boolean = false

    public abstract fun start(): Unit

    public abstract fun stop(): Unit

    public open fun validate(): Unit {
        collectorConfig?.validateCollector(type)
    }

    public abstract fun isSupported(): Boolean

    public abstract fun reset(): Unit

    public open fun toJson(): JSONObject? {
        return null
    }

    public companion object {
        private var sourceArgName: String = ""
        private var typeArgName: String = ""

        init {
            initStrings(false)
        }

        @JvmStatic
        public fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            sourceArgName = FrameRateMonitor.decodeString("")
            typeArgName = FrameRateMonitor.decodeString("")
        }
    }
}
