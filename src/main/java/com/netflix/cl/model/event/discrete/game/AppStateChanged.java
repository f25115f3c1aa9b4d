/*
 * Gameplay event that records the new and previous app state, alongside the gameplay session id
 * handled by GameplayEvent.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONObject;

/**
 * The app moved between foreground and background.
 */
public class AppStateChanged extends GameplayEvent {

    static String contextType;
    static String newStateKey;
    static String oldStateKey;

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
        newStateKey = ErrorOccurred.decodeString("");
        oldStateKey = ErrorOccurred.decodeString("");
    }

    private final AppStateType newState;
    private final AppStateType oldState;

    public AppStateChanged(String gameplaySessionId, AppStateType newState, AppStateType oldState) {
        // The session id goes to GameplayEvent; only the two states are stored here.
        super(gameplaySessionId);
        addContextType(contextType);
        this.newState = newState;
        this.oldState = oldState;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        // The new state is written before the old one. Both are passed as objects, so null states
        // reach ExtCLUtils.
        ExtCLUtils.addObjectToJson(obj, newStateKey, newState);
        ExtCLUtils.addObjectToJson(obj, oldStateKey, oldState);
        return obj;
    }
}
