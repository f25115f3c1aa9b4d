/*
 * Base for API-call events. It adds the id of the event this call belongs to and a status code to
 * the JSON from DiscreteEvent. ApiStart, ApiEnd and ApiRequestCached pass both values straight
 * through.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONObject;

/**
 * A call of one of the SDK APIs: the event it belongs to and its status.
 */
public class ApiBase extends DiscreteEvent {

    static String contextType;
    static String parentEventIdKey;
    static String statusCodeKey;

    static {
        initKeys(false);
    }

    /**
     * Both argument values end with the same keys; true only repeats the work.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        contextType = ErrorOccurred.decodeString("");
        parentEventIdKey = ErrorOccurred.decodeString("");
        statusCodeKey = ErrorOccurred.decodeString("");
    }

    private final String parentEventId;
    private final String statusCode;

    public ApiBase(String parentEventId, String statusCode) {
        super();
        addContextType(contextType);
        this.parentEventId = parentEventId;
        this.statusCode = statusCode;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        // Both values are strings and are passed to addStringToJson even when null.
        ExtCLUtils.addStringToJson(obj, parentEventIdKey, parentEventId);
        ExtCLUtils.addStringToJson(obj, statusCodeKey, statusCode);
        return obj;
    }
}
