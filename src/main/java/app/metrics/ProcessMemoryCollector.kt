/*
 * Samples the current process's memory on each interval: it queries ActivityManager for this pid
 * and records total, Dalvik, native and other PSS, converted from kilobytes to megabytes, into
 * keyed accumulators of the base collector. Each value is added only when it is positive. A null
 * or empty result is logged as an error, and any exception is logged with its throwable and ends
 * the sample. The companion's guardState controls a loop that can only be reached after the
 * empty-result error path.
 */
package app.metrics

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import app.background.HandlerProvider
import collector.BaseCollector
import collector.BatteryCollectorApi
import com.netflix.mediaclient.Log
import monitoring.AppViewType
import monitoring.CollectorConfig

class ProcessMemoryCollector(private val context: Context, handlerProvider: HandlerProvider, config: CollectorConfig, intervalMs: Long) : BaseCollector(AppViewType.PROCESS_MEMORY, config, handlerProvider, intervalMs), BatteryCollectorApi {
    companion object {
        // With its initial value of 3910 the loop at the end of sample() is skipped.
        @JvmField
        var guardState = 3910
        private val tagHolder = ProcessTagHolder()
    }
    override fun sample() {
        super.sample()
        try {
            // The service name comes from decode and the result is cast to ActivityManager, so a
            // failed lookup or cast throws and is handled by the catch block.
            val processMemoryInfo = (context.getSystemService(FrameRateMonitor.decode("")) as ActivityManager)
                .getProcessMemoryInfo(intArrayOf(Process.myPid()))
            // A null or empty array skips every sample and falls through to the error log below.
            if (processMemoryInfo != null && processMemoryInfo.isNotEmpty()) {
                val memoryInfo = processMemoryInfo[0]
                val totalPssKey = FrameRateMonitor.decode("")
                var totalPss = memoryInfo.totalPss
                // Zero or negative readings are skipped; for example, 153600 kB is recorded as
                // 150.0.
                if (totalPss > 0) {
                    addSample(
                        totalPssKey,
                        totalPss.toDouble() / 1024.0
                    )

                }
                val dalvikPssKey = FrameRateMonitor.decode("")
                var dalvikPss = memoryInfo.dalvikPss
                if (dalvikPss > 0) {
                    addSample(
                        dalvikPssKey,
                        dalvikPss.toDouble() / 1024.0
                    )

                }
                val nativePssKey = FrameRateMonitor.decode("")
                var nativePss = memoryInfo.nativePss
                if (nativePss > 0) {
                    addSample(
                        nativePssKey,
                        nativePss.toDouble() / 1024.0
                    )

                }
                val otherPssKey = FrameRateMonitor.decode("")
                var otherPss = memoryInfo.otherPss
                if (otherPss > 0) {
                    addSample(
                        otherPssKey,
                        otherPss.toDouble() / 1024.0
                    )

                }
                // A successful query returns here, so the code after the try runs only after the
                // empty-result error has been logged.
                return
            }
            Log.error(tagHolder.logTag, FrameRateMonitor.decode(""))
        } catch (
            e: Exception
        ) {
            Log.errorWithThrowable(
                tagHolder.logTag,
                FrameRateMonitor.decode(""),
                e
            )

            // Returning here means no failure ever reaches the guardState check below.
            return
        }
        if ((guardState xor 0xf46) != 0) {
            while (true) {
                val base = guardState
                val probe = base + 91
                if (probe != 19) {
                    if (probe == 149) {
                        while (true) {
                            guardState = (guardState + base) * 8008
                        }
                    }
                    if (probe != 298) {
                        continue
                    }
                } else {
                    guardState = (base + base + base) xor 0xa54
                }
                while (true) {
                    guardState = (guardState % 48 + base) xor 0xbaf
                }
            }
        }
    }
}
