// Stand-in for the battery-metrics library (com.facebook.battery.metrics), which Maven Central does not serve:
// only what the SDK's collectors call, reading what Android and the kernel give.
package com.facebook.battery.metrics.devicebattery;

import com.facebook.battery.metrics.core.SystemMetrics;

/** The battery's charge level, in percent (-1 when unknown). */
public class DeviceBatteryMetrics extends SystemMetrics<DeviceBatteryMetrics> {
    public float batteryLevelPct = -1f;

    @Override
    public DeviceBatteryMetrics set(DeviceBatteryMetrics other) {
        batteryLevelPct = other.batteryLevelPct;
        return this;
    }

    @Override
    public DeviceBatteryMetrics diff(DeviceBatteryMetrics previous, DeviceBatteryMetrics output) {
        DeviceBatteryMetrics out = output != null ? output : new DeviceBatteryMetrics();
        out.batteryLevelPct = batteryLevelPct;
        return out;
    }
}
