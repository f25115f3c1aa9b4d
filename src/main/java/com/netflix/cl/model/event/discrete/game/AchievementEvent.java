/*
 * Root of the achievement events: adds labels, achievement metadata, session id and app id to the
 * JSON from DiscreteEvent. Subclasses call this constructor first, so its context type is added
 * before theirs and its fields appear in every achievement event's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONObject;

/**
 * An event about an achievement.
 */
public abstract class AchievementEvent extends DiscreteEvent {

    static String contextType;
    static String labelsKey;
    static String achievementKey;
    static String sessionIdKey;
    static String appIdKey;

    static {
        initKeys(false);
    }

    /**
     * True only repeats the assignments; both values leave the same keys.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        contextType = ErrorOccurred.decodeString("");
        labelsKey = ErrorOccurred.decodeString("");
        achievementKey = ErrorOccurred.decodeString("");
        sessionIdKey = ErrorOccurred.decodeString("");
        appIdKey = ErrorOccurred.decodeString("");
    }

    private final String[] labels;
    private final AchievementMetadata achievement;
    private final String sessionId;
    private final String appId;

    public AchievementEvent(String[] labels, AchievementMetadata achievement, String sessionId, String appId) {
        super();
        addContextType(contextType);
        // The labels array is stored by reference, so changes the caller makes to it before
        // serialization show up in the JSON.
        this.labels = labels;
        this.achievement = achievement;
        this.sessionId = sessionId;
        this.appId = appId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addStringArrayToJson(obj, labelsKey, labels);
        ExtCLUtils.addObjectToJson(obj, achievementKey, achievement);
        ExtCLUtils.addStringToJson(obj, sessionIdKey, sessionId);
        ExtCLUtils.addStringToJson(obj, appIdKey, appId);
        return obj;
    }
}
