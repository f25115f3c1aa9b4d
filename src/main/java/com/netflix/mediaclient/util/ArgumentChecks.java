package com.netflix.mediaclient.util;

/**
 * Helper class for performing checks on arguments.
 *
 */
public abstract class ArgumentChecks {
    /**
     * Checks the argument for being not null or IllegalArgumentException is thrown.
     * @param argument the argument to check.
     * @param message the message to be thrown
     */
    public static void checkNotNull(Object argument, String message) {
        if (argument == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
