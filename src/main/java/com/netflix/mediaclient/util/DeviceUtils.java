/*
 * Decides whether the device is a television, first by the current UI mode type and then, when
 * that is not television, by the leanback system feature.
 */
package com.netflix.mediaclient.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/** Facts about the device the game runs on. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Whether the device is a television (leanback UI or television UI mode). */
    public static boolean isTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        // Reached when the UI mode is not television or the service is missing. Declaring the
        // leanback feature is then enough on its own.
        PackageManager pm = context.getPackageManager();
        return pm != null && pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }
}
