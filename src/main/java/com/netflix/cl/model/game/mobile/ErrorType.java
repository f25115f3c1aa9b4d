/*
 * No constants are declared, so fields of this type can only hold null.
 */
package com.netflix.cl.model.game.mobile;

/**
 * Areas of a mobile error.
 */
public enum ErrorType {
    ;
}
