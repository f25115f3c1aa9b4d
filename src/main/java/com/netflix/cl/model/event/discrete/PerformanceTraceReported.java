package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event reporting a performance trace measurement together with a session id.
 */
public class PerformanceTraceReported extends MeasurementReported {
    // String Context types used in this file
    static String performanceTraceReportedContextType;

    // String keys used in this file
    static String sessionIdKey;
    static String dataKey;

    /** Access data via {@link #getData()}. */
    private JSONObject data;
    private Long sessionId;

    static {
        loadPerformanceKeys(false);
    }

    public PerformanceTraceReported(JSONObject data, Long sessionId, Long measurementId)
    {
        super(measurementId);
        addContextType(performanceTraceReportedContextType);

        this.data = data;
        this.sessionId = sessionId;
    }

    public static void loadPerformanceKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadPerformanceKeys(false);
        }

        // Loading Performance keys
        dataKey = PushNotificationDismissed.decryptText("");
        performanceTraceReportedContextType = PushNotificationDismissed.decryptText("");
        sessionIdKey = PushNotificationDismissed.decryptText("");
    }

    public JSONObject getData() {
        return data;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addJsonToJson(obj, dataKey, data);
        ExtCLUtils.addObjectToJson(obj, sessionIdKey, sessionId);
        return obj;
    }


}
