/*
 * No constants are declared, so only null can fill this type.
 */
package com.netflix.cl.model.game;

/**
 * Ways of signing in.
 */
public enum AuthType {
    ;
}
