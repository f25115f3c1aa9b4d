/*
 * password is the single constant, the only sign-in way this enum can name.
 */
package com.netflix.cl.model.game.mobile;

/**
 * Ways of signing in on mobile.
 */
public enum AuthType {
    password;
}
