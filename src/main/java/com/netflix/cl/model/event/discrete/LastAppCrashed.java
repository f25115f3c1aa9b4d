package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event informing server of a crash.
 */
public class LastAppCrashed extends DiscreteEvent {
    // String Context types used in this file
    static String lastAppCrashedContextType;

    // String keys used in this file
    static String errorKey;

    private String error;

    static {
        loadCrashKeys(false);
    }

    public LastAppCrashed(String error)
    {
        addContextType(lastAppCrashedContextType);

        this.error = error;
    }

    public static void loadCrashKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadCrashKeys(false);
        }

        // Loading Crash keys
        errorKey = PushNotificationDismissed.decryptText("");
        lastAppCrashedContextType = PushNotificationDismissed.decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addStringToJson(obj, errorKey, error);
        return obj;
    }


}
