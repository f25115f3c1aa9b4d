/*
 * Base for achievement operations that completed. It adds a monotonic time in microseconds and a
 * device id to the JSON built by AchievementEventBase, after forwarding labels, action,
 * achievement, session id and app id.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONObject;

/**
 * An achievement operation that completed.
 */
public abstract class AchievementEventCompletedBase extends AchievementEventBase {

    static String contextType;
    static String monoTimeUsKey;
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
        deviceIdKey = ErrorOccurred.decodeString("");
    }

    private final Long monoTimeUs;
    private final String deviceId;

    public AchievementEventCompletedBase(Long monoTimeUs, String sessionId, String[] labels, AchievementActionType action, AchievementMetadata achievement, String appId, String deviceId) {
        // Parameter order differs from the superclass's, so arguments are matched by name here.
        super(labels, action, achievement, sessionId, appId);
        addContextType(contextType);
        this.monoTimeUs = monoTimeUs;
        this.deviceId = deviceId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, monoTimeUsKey, monoTimeUs);
        // deviceId is written as a string, monoTimeUs as an object.
        ExtCLUtils.addStringToJson(obj, deviceIdKey, deviceId);
        return obj;
    }
}
