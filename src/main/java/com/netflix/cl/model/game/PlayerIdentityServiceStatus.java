/*
 * ok is the one success, and every other constant names a failure cause.
 */
package com.netflix.cl.model.game;

/**
 * Outcome of a player-identities request.
 */
public enum PlayerIdentityServiceStatus {
    errorLimitExceeded,
    errorNetwork,
    errorPlatformNotInitialized,
    errorUnknown,
    ok;
}
