/*
 * Reports whether the host app is debuggable by testing FLAG_DEBUGGABLE in its ApplicationInfo
 * flags. A null ApplicationInfo counts as not debuggable.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Facts about how the host application was built. */
public final class BuildUtils {
    private BuildUtils() {
    }

    /** Whether the host application is a debuggable build. */
    public static boolean isDebugBuild(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
