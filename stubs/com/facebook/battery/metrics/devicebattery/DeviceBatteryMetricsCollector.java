// Stand-in for the battery-metrics library (com.facebook.battery.metrics), which Maven Central does not serve:
// only what the SDK's collectors call, reading what Android and the kernel give.
package com.facebook.battery.metrics.devicebattery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.facebook.battery.metrics.core.SystemMetricsCollector;

/** Reads the level and scale of the system's sticky battery broadcast. */
public class DeviceBatteryMetricsCollector extends SystemMetricsCollector<DeviceBatteryMetrics> {
    private final Context context;

    public DeviceBatteryMetricsCollector(Context context) {
        this.context = context;
    }

    @Override
    public boolean getSnapshot(DeviceBatteryMetrics snapshot) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        snapshot.batteryLevelPct = level < 0 || scale <= 0 ? -1f : level * 100f / scale;
        return snapshot.batteryLevelPct >= 0;
    }

    @Override
    public DeviceBatteryMetrics createMetrics() {
        return new DeviceBatteryMetrics();
    }
}
