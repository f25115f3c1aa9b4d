/*
 * Failed API call recorded directly as a DiscreteEvent rather than through ApiBase. It therefore
 * declares its own parent event id key and adds it after the error code, HTTP status, message,
 * error type and details. Every field may be null and is handed to ExtCLUtils unchanged: strings
 * go through addStringToJson and the rest through addObjectToJson.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONObject;

/**
 * An API call that failed.
 */
public abstract class ApiError extends DiscreteEvent {

    /**
     * ApiError does not extend ApiBase, so these keys hide nothing from it, and this
     * parentEventIdKey is set separately from ApiBase's.
     */
    static String contextType;
    static String errorCodeKey;
    static String httpStatusKey;
    static String messageKey;
    static String errorTypeKey;
    static String errorDetailsKey;
    static String parentEventIdKey;

    static {
        initKeys(false);
    }

    /**
     * Passing true only repeats the assignments.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        contextType = ErrorOccurred.decodeString("");
        errorCodeKey = ErrorOccurred.decodeString("");
        httpStatusKey = ErrorOccurred.decodeString("");
        messageKey = ErrorOccurred.decodeString("");
        errorTypeKey = ErrorOccurred.decodeString("");
        errorDetailsKey = ErrorOccurred.decodeString("");
        parentEventIdKey = ErrorOccurred.decodeString("");
    }

    private final Long errorCode;
    private final Long httpStatus;
    private final String message;
    private final ErrorType errorType;
    private final ErrorDetails errorDetails;
    private final String parentEventId;

    public ApiError(Long errorCode, Long httpStatus, String message, ErrorType errorType, ErrorDetails errorDetails, String parentEventId) {
        super();
        // Added after DiscreteEvent's constructor has run, so this type follows the base's types.
        addContextType(contextType);
        this.errorCode = errorCode;
        this.httpStatus = httpStatus;
        this.message = message;
        this.errorType = errorType;
        this.errorDetails = errorDetails;
        this.parentEventId = parentEventId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        // errorCode is a Long here and is written as an object.
        ExtCLUtils.addObjectToJson(obj, errorCodeKey, errorCode);
        ExtCLUtils.addObjectToJson(obj, httpStatusKey, httpStatus);
        ExtCLUtils.addStringToJson(obj, messageKey, message);
        ExtCLUtils.addObjectToJson(obj, errorTypeKey, errorType);
        ExtCLUtils.addObjectToJson(obj, errorDetailsKey, errorDetails);
        ExtCLUtils.addStringToJson(obj, parentEventIdKey, parentEventId);
        return obj;
    }
}
