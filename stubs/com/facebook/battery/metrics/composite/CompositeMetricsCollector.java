// Stand-in for the battery-metrics library (com.facebook.battery.metrics), which Maven Central does not serve:
// only what the SDK's collectors call, reading what Android and the kernel give.
package com.facebook.battery.metrics.composite;

import com.facebook.battery.metrics.core.SystemMetrics;
import com.facebook.battery.metrics.core.SystemMetricsCollector;

import java.util.LinkedHashMap;
import java.util.Map;

/** Runs several collectors into one [CompositeMetrics]. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CompositeMetricsCollector extends SystemMetricsCollector<CompositeMetrics> {
    private final Map<Class, SystemMetricsCollector> collectors;

    private CompositeMetricsCollector(Map<Class, SystemMetricsCollector> collectors) {
        this.collectors = collectors;
    }

    @Override
    public boolean getSnapshot(CompositeMetrics snapshot) {
        boolean any = false;
        for (Map.Entry<Class, SystemMetricsCollector> entry : collectors.entrySet()) {
            SystemMetrics metric = snapshot.getMetric(entry.getKey());
            boolean ok = metric != null && entry.getValue().getSnapshot(metric);
            snapshot.setIsValid(entry.getKey(), ok);
            any |= ok;
        }
        return any;
    }

    @Override
    public CompositeMetrics createMetrics() {
        CompositeMetrics metrics = new CompositeMetrics();
        for (Map.Entry<Class, SystemMetricsCollector> entry : collectors.entrySet()) {
            metrics.putMetric(entry.getKey(), entry.getValue().createMetrics());
        }
        return metrics;
    }

    public static class Builder {
        private final Map<Class, SystemMetricsCollector> collectors = new LinkedHashMap<>();

        public <T extends SystemMetrics<T>> Builder addMetricsCollector(Class<T> type, SystemMetricsCollector<T> collector) {
            collectors.put(type, collector);
            return this;
        }

        public CompositeMetricsCollector build() {
            return new CompositeMetricsCollector(new LinkedHashMap<>(collectors));
        }
    }
}
