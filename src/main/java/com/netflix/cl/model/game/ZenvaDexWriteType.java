/*
 * There are four write calls, each logged under its exact constant name.
 */
package com.netflix.cl.model.game;

/**
 * Cloud-save writes that are logged.
 */
public enum ZenvaDexWriteType {
    deleteSlot,
    resolveSlotLocal,
    resolveSlotRemote,
    saveSlot;
}
