/*
 * Implementations supply getToken and getProfile. userIdToken and cacheValue are default aliases
 * that return exactly what those give, nulls included.
 */
package com.netflix.mediaclient.service.msl;

import app.msl.keyx.CacheValue;

/**
 * Where a message-security request finds the user it is sent for: the user's id token and
 * the credentials cached for it.
 */
public interface MSLUserCredentialRegistry {
    /** The id of the user the requests are sent for, or null. */
    String getToken();

    /** The credentials cached for that user, or null. */
    CacheValue getProfile();

    default String userIdToken() {
        return getToken();
    }

    default CacheValue cacheValue() {
        return getProfile();
    }
}
