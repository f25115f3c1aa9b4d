// Stand-in for the battery-metrics library (com.facebook.battery.metrics), which Maven Central does not serve:
// only what the SDK's collectors call, reading what Android and the kernel give.
package com.facebook.battery.metrics.core;

/** A set of readings that can be copied and subtracted. */
public abstract class SystemMetrics<T extends SystemMetrics<T>> {
    /** Copies [other] into this object and returns it. */
    public abstract T set(T other);

    /** Writes this minus [previous] into [output] (or a new object when null) and returns it. */
    public abstract T diff(T previous, T output);
}
