/*
 * ApiBase subtype that only adds its own context type; both arguments go to ApiBase unchanged.
 */
package com.netflix.cl.model.event.discrete.game;

/**
 * Start of an API call; its end is logged as an {@link ApiEnd}.
 */
public abstract class ApiStart extends ApiBase {

    static String contextType;

    static {
        initKeys(false);
    }

    /**
     * Either argument leaves the same context type; true only repeats the assignment.
     */
    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        contextType = ErrorOccurred.decodeString("");
    }

    public ApiStart(String parentEventId, String statusCode) {
        super(parentEventId, statusCode);
        addContextType(contextType);
    }
}
