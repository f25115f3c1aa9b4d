/*
 * With no constants declared, values of this type can only be null.
 */
package com.netflix.cl.model.game;

/**
 * Where a notification comes from.
 */
public enum NotificationSource {
    ;
}
