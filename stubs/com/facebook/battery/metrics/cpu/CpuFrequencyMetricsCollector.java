// Stand-in for the battery-metrics library (com.facebook.battery.metrics), which Maven Central does not serve:
// only what the SDK's collectors call, reading what Android and the kernel give.
package com.facebook.battery.metrics.cpu;

import android.util.SparseIntArray;

import com.facebook.battery.metrics.core.SystemMetricsCollector;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads each core's /sys/devices/system/cpu/cpuN/cpufreq/stats/time_in_state: lines of "frequency(kHz) time(10 ms units)".
 */
public class CpuFrequencyMetricsCollector extends SystemMetricsCollector<CpuFrequencyMetrics> {
    private static final String TIME_IN_STATE = "/sys/devices/system/cpu/cpu%d/cpufreq/stats/time_in_state";

    /** The number of cores the system has (online or not). */
    public static int getTotalCores() {
        return Math.max(1, Runtime.getRuntime().availableProcessors());
    }

    @Override
    public boolean getSnapshot(CpuFrequencyMetrics snapshot) {
        boolean any = false;
        for (int core = 0; core < snapshot.timeInStateS.length; core++) {
            SparseIntArray into = snapshot.timeInStateS[core];
            into.clear();
            try {
                for (String line : Files.readAllLines(Paths.get(String.format(java.util.Locale.US, TIME_IN_STATE, core)), StandardCharsets.US_ASCII)) {
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length == 2) {
                        into.put(Integer.parseInt(parts[0]), (int) (Long.parseLong(parts[1]) / 100));
                    }
                }
                any = true;
            } catch (IOException | RuntimeException e) {
                into.clear();
            }
        }
        return any;
    }

    @Override
    public CpuFrequencyMetrics createMetrics() {
        return new CpuFrequencyMetrics();
    }
}
