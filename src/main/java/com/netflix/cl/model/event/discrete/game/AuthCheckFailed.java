/*
 * Gameplay event with no fields of its own; it adds only its context type to what GameplayEvent
 * records.
 */
package com.netflix.cl.model.event.discrete.game;

/**
 * The check of the player's access failed.
 */
public class AuthCheckFailed extends GameplayEvent {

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

    public AuthCheckFailed(String gameplaySessionId) {
        super(gameplaySessionId);
        // Runs after GameplayEvent's constructor, so this type comes last.
        addContextType(contextType);
    }
}
