/*
 * PerformanceTraceReported subtype that only tags the trace with one more context type. Data,
 * session id and measurement id go to the superclass unchanged.
 */
package com.netflix.cl.model.event.discrete;

import org.json.JSONObject;

/**
 * A performance trace of the system (not of one user action).
 */
public class SystemPerformanceTraceReported extends PerformanceTraceReported {

    static String contextType;

    static {
        initKeys(false);
    }

    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        contextType = PushNotificationDismissed.decryptText("");
    }

    public SystemPerformanceTraceReported(JSONObject data, Long sessionId, Long measurementId) {
        super(data, sessionId, measurementId);
        // Added after the superclass's own types, since super runs first.
        addContextType(contextType);
    }
}
