/*
 * Holds the result for one player, apart from the request-wide PlayerIdentityServiceStatus.
 */
package com.netflix.cl.model.game;

/**
 * Status of one player in a player-identities response.
 */
public enum PlayerStatus {
    notFound,
    ok,
    unavailable;
}
