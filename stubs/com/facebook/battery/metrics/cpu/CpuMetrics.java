// Stand-in for the battery-metrics library (com.facebook.battery.metrics), which Maven Central does not serve:
// only what the SDK's collectors call, reading what Android and the kernel give.
package com.facebook.battery.metrics.cpu;

import com.facebook.battery.metrics.core.SystemMetrics;

/** CPU time this process spent in user and in kernel mode, in seconds. */
public class CpuMetrics extends SystemMetrics<CpuMetrics> {
    public double userTimeS;
    public double systemTimeS;

    @Override
    public CpuMetrics set(CpuMetrics other) {
        userTimeS = other.userTimeS;
        systemTimeS = other.systemTimeS;
        return this;
    }

    @Override
    public CpuMetrics diff(CpuMetrics previous, CpuMetrics output) {
        CpuMetrics out = output != null ? output : new CpuMetrics();
        // A null previous throws here; the library's diff copies this object into output instead.
        out.userTimeS = userTimeS - previous.userTimeS;
        out.systemTimeS = systemTimeS - previous.systemTimeS;
        return out;
    }
}
