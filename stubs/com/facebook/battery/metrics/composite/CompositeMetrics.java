// Stand-in for the battery-metrics library (com.facebook.battery.metrics), which Maven Central does not serve:
// only what the SDK's collectors call, reading what Android and the kernel give.
package com.facebook.battery.metrics.composite;

import com.facebook.battery.metrics.core.SystemMetrics;

import java.util.LinkedHashMap;
import java.util.Map;

/** Several kinds of metrics, each with whether its last reading succeeded. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CompositeMetrics extends SystemMetrics<CompositeMetrics> {
    private final Map<Class, SystemMetrics> metrics = new LinkedHashMap<>();
    private final Map<Class, Boolean> valid = new LinkedHashMap<>();

    public <T extends SystemMetrics<T>> CompositeMetrics putMetric(Class<T> type, T metric) {
        metrics.put(type, metric);
        valid.put(type, Boolean.FALSE);
        return this;
    }

    public <T extends SystemMetrics<T>> T getMetric(Class<T> type) {
        return type.cast(metrics.get(type));
    }

    public boolean isValid(Class type) {
        return Boolean.TRUE.equals(valid.get(type));
    }

    public void setIsValid(Class type, boolean isValid) {
        valid.put(type, isValid);
    }

    @Override
    public CompositeMetrics set(CompositeMetrics other) {
        for (Map.Entry<Class, SystemMetrics> entry : metrics.entrySet()) {
            SystemMetrics from = other.metrics.get(entry.getKey());
            if (from != null) {
                entry.getValue().set(from);
                valid.put(entry.getKey(), other.isValid(entry.getKey()));
            }
        }
        return this;
    }

    @Override
    public CompositeMetrics diff(CompositeMetrics previous, CompositeMetrics output) {
        if (output == null) {
            throw new IllegalArgumentException("output");
        }
        for (Map.Entry<Class, SystemMetrics> entry : metrics.entrySet()) {
            Class type = entry.getKey();
            // A null previous throws a NullPointerException here, while the library's diff copies
            // this object into output when previous is null.
            SystemMetrics before = previous.metrics.get(type);
            SystemMetrics into = output.metrics.get(type);
            boolean ok = isValid(type) && previous.isValid(type) && before != null && into != null;
            if (ok) {
                entry.getValue().diff(before, into);
            }
            output.valid.put(type, ok);
        }
        return output;
    }
}
