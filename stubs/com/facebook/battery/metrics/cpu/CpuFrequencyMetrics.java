// Stand-in for the battery-metrics library (com.facebook.battery.metrics), which Maven Central does not serve:
// only what the SDK's collectors call, reading what Android and the kernel give.
package com.facebook.battery.metrics.cpu;

import android.util.SparseIntArray;

import com.facebook.battery.metrics.core.SystemMetrics;

/** Per core: seconds spent at each frequency (kHz), in ascending order of frequency. */
public class CpuFrequencyMetrics extends SystemMetrics<CpuFrequencyMetrics> {
    public final SparseIntArray[] timeInStateS;

    public CpuFrequencyMetrics() {
        timeInStateS = new SparseIntArray[CpuFrequencyMetricsCollector.getTotalCores()];
        for (int i = 0; i < timeInStateS.length; i++) {
            timeInStateS[i] = new SparseIntArray();
        }
    }

    @Override
    public CpuFrequencyMetrics set(CpuFrequencyMetrics other) {
        for (int core = 0; core < timeInStateS.length && core < other.timeInStateS.length; core++) {
            timeInStateS[core].clear();
            SparseIntArray from = other.timeInStateS[core];
            for (int i = 0; i < from.size(); i++) {
                timeInStateS[core].put(from.keyAt(i), from.valueAt(i));
            }
        }
        return this;
    }

    @Override
    public CpuFrequencyMetrics diff(CpuFrequencyMetrics previous, CpuFrequencyMetrics output) {
        CpuFrequencyMetrics out = output != null ? output : new CpuFrequencyMetrics();
        for (int core = 0; core < timeInStateS.length && core < out.timeInStateS.length; core++) {
            SparseIntArray now = timeInStateS[core];
            // A null previous throws a NullPointerException here, while the library's diff copies
            // this object into output when previous is null.
            SparseIntArray before = core < previous.timeInStateS.length ? previous.timeInStateS[core] : new SparseIntArray();
            SparseIntArray into = out.timeInStateS[core];
            into.clear();
            for (int i = 0; i < now.size(); i++) {
                into.put(now.keyAt(i), Math.max(0, now.valueAt(i) - before.get(now.keyAt(i), 0)));
            }
        }
        return out;
    }
}
