// Stand-in for the battery-metrics library (com.facebook.battery.metrics), which Maven Central does not serve:
// only what the SDK's collectors call, reading what Android and the kernel give.
package com.facebook.battery.metrics.core;

/** Reads the current values into a metrics object. */
public abstract class SystemMetricsCollector<T extends SystemMetrics<T>> {
    /** Fills [snapshot]; false when nothing could be read. */
    public abstract boolean getSnapshot(T snapshot);

    public abstract T createMetrics();
}
