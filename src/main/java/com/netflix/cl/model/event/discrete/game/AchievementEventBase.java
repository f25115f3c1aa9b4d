/*
 * Middle layer between AchievementEvent and both AchievementEventCompletedBase and
 * AchievementErrorBase; it adds only the action type to the JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONObject;

/**
 * An achievement operation (list, unlock, read receipt).
 */
public abstract class AchievementEventBase extends AchievementEvent {

    /**
     * Hides AchievementEvent.contextType, so each class's constructor adds its own type, and one
     * construction adds both types in order.
     */
    static String contextType;
    static String actionKey;

    static {
        initKeys(false);
    }

    /**
     * A true argument only repeats the assignments.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        contextType = ErrorOccurred.decodeString("");
        actionKey = ErrorOccurred.decodeString("");
    }

    private final AchievementActionType action;

    public AchievementEventBase(String[] labels, AchievementActionType action, AchievementMetadata achievement, String sessionId, String appId) {
        super(labels, achievement, sessionId, appId);
        addContextType(contextType);
        this.action = action;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        // The action is passed as an object, so a null action is forwarded as is.
        ExtCLUtils.addObjectToJson(obj, actionKey, action);
        return obj;
    }
}
