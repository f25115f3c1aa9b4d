/*
 * Counterpart of AuthCheckFailed with the same shape: a gameplay session id and its own context
 * type, nothing more.
 */
package com.netflix.cl.model.event.discrete.game;

/**
 * The check of the player's access succeeded.
 */
public class AuthCheckSucceeded extends GameplayEvent {

    static String contextType;

    static {
        initKeys(false);
    }

    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        contextType = ErrorOccurred.decodeString("");
    }

    public AuthCheckSucceeded(String gameplaySessionId) {
        super(gameplaySessionId);
        // Added after GameplayEvent's types, since super runs first.
        addContextType(contextType);
    }
}
