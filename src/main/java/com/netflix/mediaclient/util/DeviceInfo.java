/*
 * Classifies the device form factor (tablet, TV, set-top box, PC, phone or VR headset) and reads
 * total memory through Android system services. Total memory and the tablet and TV answers are
 * cached in static fields after the first lookup, with -1 meaning not yet computed, and are never
 * recomputed afterwards. isTablet consults the TV checks, isPhone consults isTablet, and isStb
 * consults isTv.
 */
package com.netflix.mediaclient.util;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public abstract class DeviceInfo {
    /**
     * Total RAM in bytes, or -1 until the first read.
     */
    public static final AtomicLong cachedTotalMemory;
    /**
     * -1 means not yet computed, 0 not a tablet and 1 tablet; tvState uses the same three values.
     */
    public static int tabletState;
    public static int tvState;

    static {
        DeviceInfo.tabletState = -1;
        DeviceInfo.tvState = -1;
        cachedTotalMemory = new AtomicLong(-1L);
    }

    public static long getTotalMemoryMb(final Context context) {
        // Only a call that finds the -1 marker queries ActivityManager; later calls reuse the
        // cached byte count.
        if (DeviceInfo.cachedTotalMemory.get() == -1L) {
            final ActivityManager activityManager = (ActivityManager)context.getSystemService(PrefsCommitTask.decodeString(""));
            final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            DeviceInfo.cachedTotalMemory.set(memoryInfo.totalMem);
        }
        // 1048576 is 1024 * 1024, so bytes become whole mebibytes rounded down; for example,
        // 4294967296 bytes gives 4096.
        return DeviceInfo.cachedTotalMemory.get() / 1048576L;
    }

    public static boolean isTablet(final Context context) {
        // The screen is measured only when the package manager is missing or lacks the queried
        // feature, and none of the three TV checks hold. Having that feature, being in television
        // mode, having no default display or passing isTv all cache the answer as tablet.
        if (DeviceInfo.tabletState < 0) {
            final PackageManager packageManager = context.getPackageManager();
            if ((packageManager == null || !packageManager.hasSystemFeature(PrefsCommitTask.decodeString("")))
                    && !isTelevisionMode(context) && !hasNoDisplay(context) && !isTv(context)) {
                final WindowManager windowManager = (WindowManager)context.getSystemService(PrefsCommitTask.decodeString(""));
                // A missing window manager or default display caches the answer as not a tablet.
                if (windowManager != null) {
                    final Display display = windowManager.getDefaultDisplay();
                    if (display != null) {
                        final DisplayMetrics displayMetrics = new DisplayMetrics();
                        display.getRealMetrics(displayMetrics);
                        // Dividing pixels by density gives dp. A 1600 x 2560 screen at density 2.0
                        // is 800 x 1280 dp, and its shorter side, 800, passes the check below.
                        final float width = displayMetrics.widthPixels / displayMetrics.density;
                        final float height = displayMetrics.heightPixels / displayMetrics.density;
                        // Smallest side of at least 600 dp counts as a tablet
                        if (600 <= Math.min(width, height)) {
                            DeviceInfo.tabletState = 1;
                        }
                        else {
                            DeviceInfo.tabletState = 0;
                        }
                    }
                    else {
                        DeviceInfo.tabletState = 0;
                    }
                }
                else {
                    DeviceInfo.tabletState = 0;
                }
            }
            else {
                DeviceInfo.tabletState = 1;
            }
        }
        return DeviceInfo.tabletState == 1;
    }

    public static boolean isTv(final Context context) {
        // A TV needs a matching manufacturer, one of five model names, and the UI mode manager in
        // mode type 4, which is Configuration.UI_MODE_TYPE_TELEVISION. Anything else is cached as
        // 0.
        if (DeviceInfo.tvState < 0) {
            int state = 0;
            if (PrefsCommitTask.decodeString("").equals(Build.MANUFACTURER)) {
                final String model = Build.MODEL;
                if (model != null) {
                    int modelIndex;
                    // The hashCode switch picks a candidate, and equals then confirms the exact
                    // model because different strings can share a hash; no match leaves -1.
                    switch (model.hashCode()) {
                        case 62162489: {
                            modelIndex = model.equals(PrefsCommitTask.decodeString("")) ? 0 : -1;
                            break;
                        }
                        case 62162512: {
                            modelIndex = model.equals(PrefsCommitTask.decodeString("")) ? 1 : -1;
                            break;
                        }
                        case 62162527: {
                            modelIndex = model.equals(PrefsCommitTask.decodeString("")) ? 2 : -1;
                            break;
                        }
                        case 62162766: {
                            modelIndex = model.equals(PrefsCommitTask.decodeString("")) ? 3 : -1;
                            break;
                        }
                        case 62163032: {
                            modelIndex = model.equals(PrefsCommitTask.decodeString("")) ? 4 : -1;
                            break;
                        }
                        default: {
                            modelIndex = -1;
                            break;
                        }
                    }
                    if (modelIndex != -1) {
                        final UiModeManager uiModeManager = (UiModeManager)context.getSystemService(PrefsCommitTask.decodeString(""));
                        if (uiModeManager != null && uiModeManager.getCurrentModeType() == 4) {
                            state = 1;
                        }
                    }
                }
            }
            DeviceInfo.tvState = state;
        }
        return DeviceInfo.tvState == 1;
    }

    public static boolean isTelevisionMode(final Context context) {
        // Not cached: each call asks UiModeManager again for the current mode type.
        return ((UiModeManager)context.getSystemService(PrefsCommitTask.decodeString(""))).getCurrentModeType() == 4;
    }

    public static boolean hasNoDisplay(final Context context) {
        // True when display id 0, the default display, is not returned.
        return ((DisplayManager)context.getSystemService(PrefsCommitTask.decodeString(""))).getDisplay(0) == null;
    }

    public static boolean isEmulatorManufacturer() {
        // Lower-casing with Locale.US keeps the match independent of the device locale, such as
        // Turkish dotted and dotless i.
        return Build.MANUFACTURER.toLowerCase(Locale.US).contains(PrefsCommitTask.decodeString(""));
    }

    public static boolean hasTelevisionFeature(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        return packageManager != null && packageManager.hasSystemFeature(PrefsCommitTask.decodeString(""));
    }
    /** A set-top box: a television-mode device that is not itself a television. */
    public static boolean isStb(final Context context) {
        // isTv is cached after its first call, so only the television-mode check is repeated here.
        return isTelevisionMode(context) && !isTv(context);
    }

    public static boolean isLaptop(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        return packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_PC);
    }

    public static boolean isPhone(final Context context) {
        final android.telephony.TelephonyManager telephony =
                (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any phone radio type other than none counts, but a device classed as a tablet is never a
        // phone, even when it has telephony.
        return telephony != null && telephony.getPhoneType() != android.telephony.TelephonyManager.PHONE_TYPE_NONE
                && !isTablet(context);
    }

    public static boolean isVr(final Context context) {
        final UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // True only while the UI mode is the VR headset type; a missing UiModeManager gives false.
        return uiModeManager != null
                && uiModeManager.getCurrentModeType() == android.content.res.Configuration.UI_MODE_TYPE_VR_HEADSET;
    }
}
