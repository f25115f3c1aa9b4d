// Stand-in for the battery-metrics library (com.facebook.battery.metrics), which Maven Central does not serve:
// only what the SDK's collectors call, reading what Android and the kernel give.
package com.facebook.battery.metrics.core;

/** Keeps the last snapshot of a collector and hands out what changed since then. */
public class StatefulSystemMetricsCollector<R extends SystemMetrics<R>, S extends SystemMetricsCollector<R>> {
    private final S collector;
    private R previous;
    private R current;
    private final R diff;

    public StatefulSystemMetricsCollector(S collector) {
        this.collector = collector;
        this.previous = collector.createMetrics();
        this.current = collector.createMetrics();
        this.diff = collector.createMetrics();
        collector.getSnapshot(previous);
    }

    /** The change since the last call (or since creation), or null when no snapshot could be taken. */
    public synchronized R getLatestDiffAndReset() {
        if (!collector.getSnapshot(current)) {
            return null;
        }
        current.diff(previous, diff);
        R swap = previous;
        previous = current;
        current = swap;
        return diff;
    }
}
