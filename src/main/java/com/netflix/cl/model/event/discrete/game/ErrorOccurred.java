/*
 * Gameplay event for an error. It adds the parent event id, error type and error details to the
 * JSON built by GameplayEvent, which holds the gameplay session id. Its static decodeString is the
 * helper that every class in this package calls while setting its keys.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONObject;

/**
 * An error in one of the game services, with its area, its details and the gameplay session.
 */
public class ErrorOccurred extends GameplayEvent {

    static String contextType;
    static String parentEventIdKey;
    static String errorTypeKey;
    static String errorDetailsKey;

    static {
        initKeys(false);
    }

    /**
     * True only repeats the assignments; either value leaves the same keys.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        contextType = ErrorOccurred.decodeString("");
        parentEventIdKey = ErrorOccurred.decodeString("");
        errorTypeKey = ErrorOccurred.decodeString("");
        errorDetailsKey = ErrorOccurred.decodeString("");
    }

    private final String parentEventId;
    private final ErrorType errorType;
    private final ErrorDetails errorDetails;

    public ErrorOccurred(String parentEventId, ErrorType errorType, ErrorDetails errorDetails, String gameplaySessionId) {
        // The session id is the last parameter but goes first, to GameplayEvent; the other three
        // are stored here.
        super(gameplaySessionId);
        addContextType(contextType);
        this.parentEventId = parentEventId;
        this.errorType = errorType;
        this.errorDetails = errorDetails;
    }

    /** Stands where the blanked key texts of this package are read; recovers no text. */
    public static String decodeString(String str) {
        // When another class's static initializer calls this static method, Java first initializes
        // ErrorOccurred and its superclasses.
        return str;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addStringToJson(obj, parentEventIdKey, parentEventId);
        ExtCLUtils.addObjectToJson(obj, errorTypeKey, errorType);
        ExtCLUtils.addObjectToJson(obj, errorDetailsKey, errorDetails);
        return obj;
    }
}
