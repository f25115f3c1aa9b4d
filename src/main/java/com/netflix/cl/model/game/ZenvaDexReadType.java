/*
 * There are two read calls, each logged under its exact constant name.
 */
package com.netflix.cl.model.game;

/**
 * Cloud-save reads that are logged.
 */
public enum ZenvaDexReadType {
    getIds,
    readId;
}
