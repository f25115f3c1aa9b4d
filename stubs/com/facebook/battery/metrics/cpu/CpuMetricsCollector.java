// Stand-in for the battery-metrics library (com.facebook.battery.metrics), which Maven Central does not serve:
// only what the SDK's collectors call, reading what Android and the kernel give.
package com.facebook.battery.metrics.cpu;

import android.system.Os;
import android.system.OsConstants;

import com.facebook.battery.metrics.core.SystemMetricsCollector;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Reads this process's user and system time from /proc/self/stat (fields 14 and 15, in clock ticks). */
public class CpuMetricsCollector extends SystemMetricsCollector<CpuMetrics> {
    private final String statPath;

    public CpuMetricsCollector() {
        this("/proc/self/stat");
    }

    CpuMetricsCollector(String statPath) {
        this.statPath = statPath;
    }

    @Override
    public boolean getSnapshot(CpuMetrics snapshot) {
        try {
            String stat = new String(Files.readAllBytes(Paths.get(statPath)), StandardCharsets.US_ASCII);
            // the command name (field 2) is in parentheses and may hold spaces: count fields after it
            String[] fields = stat.substring(stat.lastIndexOf(')') + 2).trim().split("\\s+");
            double ticksPerSecond = clockTicksPerSecond();
            snapshot.userTimeS = Long.parseLong(fields[11]) / ticksPerSecond;
            snapshot.systemTimeS = Long.parseLong(fields[12]) / ticksPerSecond;
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static double clockTicksPerSecond() {
        try {
            long ticks = Os.sysconf(OsConstants._SC_CLK_TCK);
            return ticks > 0 ? ticks : 100.0;
        } catch (Throwable t) {
            return 100.0;
        }
    }

    @Override
    public CpuMetrics createMetrics() {
        return new CpuMetrics();
    }
}
