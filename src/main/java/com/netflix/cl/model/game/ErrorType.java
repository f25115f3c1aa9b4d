/*
 * There are ten areas, and ExtCLUtils.addObjectToJson writes each one as its exact constant name,
 * case kept.
 */
package com.netflix.cl.model.game;

/**
 * Areas in which an error occurred.
 */
public enum ErrorType {
    achievementsApi,
    appStore,
    auth,
    config,
    drm,
    identity,
    netflixAccessButtonApi,
    network,
    statsApi,
    zenvaDex;
}
