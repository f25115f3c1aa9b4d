/*
 * There are exactly two states, and each is logged under its exact constant name.
 */
package com.netflix.cl.model.game;

/**
 * App states between which the app moves.
 */
public enum AppStateType {
    backgrounded,
    foregrounded;
}
