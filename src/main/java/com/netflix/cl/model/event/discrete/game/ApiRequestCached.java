/*
 * ApiBase subtype that adds only its own context type; the parent event id and status code pass to
 * ApiBase unchanged.
 */
package com.netflix.cl.model.event.discrete.game;

/**
 * An API request kept to be sent later.
 */
public abstract class ApiRequestCached extends ApiBase {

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

    public ApiRequestCached(String parentEventId, String statusCode) {
        super(parentEventId, statusCode);
        // Added after ApiBase's type, because super runs first.
        addContextType(contextType);
    }
}
