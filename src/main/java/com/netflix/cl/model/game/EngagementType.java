/*
 * Both constants are written to client-logging JSON under their exact names.
 */
package com.netflix.cl.model.game;

/**
 * Whether the player is engaged with the app.
 */
public enum EngagementType {
    active,
    inactive;
}
