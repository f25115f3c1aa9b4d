/*
 * End of an API call. It adds a success flag, the duration in milliseconds, the HTTP status, and
 * an error name and code to the JSON that ApiBase builds from the parent event id and status code.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONObject;

/**
 * End of an API call: whether it succeeded, how long it took, and the error if any.
 */
public abstract class ApiEnd extends ApiBase {

    static String contextType;
    static String successKey;
    static String durationMsKey;
    static String httpStatusKey;
    static String errorNameKey;
    static String errorCodeKey;

    static {
        initKeys(false);
    }

    /**
     * True only repeats the assignments; the resulting keys are the same.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        contextType = ErrorOccurred.decodeString("");
        successKey = ErrorOccurred.decodeString("");
        durationMsKey = ErrorOccurred.decodeString("");
        httpStatusKey = ErrorOccurred.decodeString("");
        errorNameKey = ErrorOccurred.decodeString("");
        errorCodeKey = ErrorOccurred.decodeString("");
    }

    private final Boolean success;
    private final Long durationMs;
    private final Long httpStatus;
    private final String errorName;
    private final String errorCode;

    /**
     * Parameters interleave base and own values: parentEventId and statusCode go to ApiBase, and
     * the other five are stored here.
     */
    public ApiEnd(String parentEventId, Boolean success, Long durationMs, String statusCode, Long httpStatus, String errorName, String errorCode) {
        super(parentEventId, statusCode);
        addContextType(contextType);
        this.success = success;
        this.durationMs = durationMs;
        this.httpStatus = httpStatus;
        this.errorName = errorName;
        this.errorCode = errorCode;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        // Boxed values are forwarded unchanged, so a null success, duration or status reaches
        // ExtCLUtils as null.
        ExtCLUtils.addObjectToJson(obj, successKey, success);
        ExtCLUtils.addObjectToJson(obj, durationMsKey, durationMs);
        ExtCLUtils.addObjectToJson(obj, httpStatusKey, httpStatus);
        // errorCode is a String here, but a Long in ApiError.
        ExtCLUtils.addStringToJson(obj, errorNameKey, errorName);
        ExtCLUtils.addStringToJson(obj, errorCodeKey, errorCode);
        return obj;
    }
}
