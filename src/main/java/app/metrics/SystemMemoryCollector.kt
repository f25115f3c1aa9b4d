/*
 * Takes a snapshot of device-wide memory from ActivityManager on each sample and keeps only the
 * latest one, with no accumulation. toJson writes the snapshot's total memory, available memory,
 * low-memory threshold and low-memory flag under decoded keys. hasMemoryInfo tells whether any
 * sample has been taken yet.
 */
package app.metrics

import android.app.ActivityManager
import android.content.Context
import app.background.HandlerProvider
import collector.BaseCollector
import monitoring.AppViewType
import monitoring.CollectorConfig
import org.json.JSONObject

class SystemMemoryCollector(private val context: Context, handlerProvider: HandlerProvider, config: CollectorConfig, intervalMs: Long) : BaseCollector(AppViewType.SYSTEM_MEMORY, config, handlerProvider, intervalMs) {
    /**
     * Null until the first sample, then replaced by a new object on every sample.
     */
    var memoryInfo: ActivityManager.MemoryInfo? = null
    private set
    override fun hasMemoryInfo(): Boolean {
        return this.memoryInfo != null
    }
    /**
     * Left empty, so a reset keeps the last snapshot in place.
     */
    public override fun reset() {
    }
    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        val memoryInfo = this.memoryInfo
        // Before the first sample, toJson returns an empty object.
        if (memoryInfo != null) {
             memoryInfo.totalMem.let { jsonObject.put(
                FrameRateMonitor.decode(
                    ""
                ), it
            )
             }
            memoryInfo.availMem.let { jsonObject.put(
                FrameRateMonitor.decode(
                    ""
                ), it
            )
            }
            memoryInfo.threshold.let { jsonObject.put(
                FrameRateMonitor.decode(
                    ""
            ), it)
            }
            memoryInfo.lowMemory.let { jsonObject.put(
                FrameRateMonitor.decode(""), it
            )
            }
        }
        return jsonObject
    }
    override fun sample() {
        super.sample()
        // The field is assigned before getMemoryInfo fills it, so if the lookup throws, an
        // unfilled object is left in place and hasMemoryInfo reports true.
        memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(FrameRateMonitor.decode("")) as ActivityManager).getMemoryInfo(memoryInfo)
    }
    companion object {
        private val memoryTag = MemoryTagHolder()
    }
}
