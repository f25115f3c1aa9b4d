/*
 * Extends the performance trace event with a user action id. The constructor passes the data,
 * session id and measurement id up the class chain and then adds its own context type.
 * toJSONObject appends the id after every field that the parent classes write.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Adds userActionId to the PerformanceTraceReported event.
 */
public class DataPerformanceTraceReported extends PerformanceTraceReported {
    // String Context types used in this file
    static String dataPerformanceTraceContextType;

    // String keys used in this file
    static String userActionIdKey;

    private String userActionId;

    static {
        loadTraceKeys(false);
    }

    public DataPerformanceTraceReported(String userActionId, JSONObject data, Long sessionId, Long measurementId)
    {
        super(data, sessionId, measurementId);
        // Java runs the superclass constructors first, so this type is added after the discrete,
        // measurement and performance trace types.
        addContextType(dataPerformanceTraceContextType);

        this.userActionId = userActionId;
    }

    public static void loadTraceKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadTraceKeys(false);
        }

        // Loading Trace keys
        dataPerformanceTraceContextType = PushNotificationDismissed.decryptText("");
        userActionIdKey = PushNotificationDismissed.decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addStringToJson(obj, userActionIdKey, userActionId);
        return obj;
    }


}
