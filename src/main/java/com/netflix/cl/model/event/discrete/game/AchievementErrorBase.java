/*
 * Base for failed achievement operations. It adds monotonic start, end and event times, the error
 * type and details, and a device id to the JSON built by AchievementEventBase. The constructor
 * forwards labels, action, session id and app id to the superclass and always passes null as the
 * achievement, so these events carry no achievement metadata from this path. Each layer's
 * toJSONObject calls super first and then adds its own fields.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONObject;

/**
 * An achievement operation that failed.
 */
public abstract class AchievementErrorBase extends AchievementEventBase {

    static String contextType;
    static String monoTimeUsKey;
    static String endMonoTimeUsKey;
    static String startMonoTimeUsKey;
    static String errorTypeKey;
    static String errorDetailsKey;
    static String deviceIdKey;

    static {
        initKeys(false);
    }

    /**
     * Either argument leaves the same keys; true only repeats the assignments.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        contextType = ErrorOccurred.decodeString("");
        monoTimeUsKey = ErrorOccurred.decodeString("");
        endMonoTimeUsKey = ErrorOccurred.decodeString("");
        startMonoTimeUsKey = ErrorOccurred.decodeString("");
        errorTypeKey = ErrorOccurred.decodeString("");
        errorDetailsKey = ErrorOccurred.decodeString("");
        deviceIdKey = ErrorOccurred.decodeString("");
    }

    private final Long monoTimeUs;
    private final Long endMonoTimeUs;
    private final Long startMonoTimeUs;
    private final ErrorType errorType;
    private final ErrorDetails errorDetails;
    private final String deviceId;

    public AchievementErrorBase(AchievementActionType action, Long monoTimeUs, String sessionId, String[] labels, Long endMonoTimeUs, Long startMonoTimeUs, String appId, ErrorType errorType, ErrorDetails errorDetails, String deviceId) {
        // Arguments arrive in a different order than the superclass takes them, so a new parameter
        // must be matched in both lists by name, not by position.
        super(labels, action, null, sessionId, appId);
        addContextType(contextType);
        this.monoTimeUs = monoTimeUs;
        this.endMonoTimeUs = endMonoTimeUs;
        this.startMonoTimeUs = startMonoTimeUs;
        this.errorType = errorType;
        this.errorDetails = errorDetails;
        this.deviceId = deviceId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, monoTimeUsKey, monoTimeUs);
        ExtCLUtils.addObjectToJson(obj, endMonoTimeUsKey, endMonoTimeUs);
        ExtCLUtils.addObjectToJson(obj, startMonoTimeUsKey, startMonoTimeUs);
        ExtCLUtils.addObjectToJson(obj, errorTypeKey, errorType);
        ExtCLUtils.addObjectToJson(obj, errorDetailsKey, errorDetails);
        // Only deviceId goes through addStringToJson. The other fields are handed over as objects,
        // nulls included.
        ExtCLUtils.addStringToJson(obj, deviceIdKey, deviceId);
        return obj;
    }
}
