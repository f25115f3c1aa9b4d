/*
 * The three constants are logged under their exact names when passed through ExtCLUtils.
 */
package com.netflix.cl.model.game;

/**
 * Where a cloud-save slot stands.
 */
public enum SlotStatus {
    conflict,
    local,
    remote;
}
