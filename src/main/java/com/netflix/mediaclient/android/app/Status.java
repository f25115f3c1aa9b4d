/*
 * Describes an outcome through four one-letter methods that implementations supply. The named
 * default methods only forward to them: isSucceeded to d, isError to c, getStatusCode to b and
 * isFatal to a. shouldShowMessage is the one default with logic of its own.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Outcome of a platform or agent operation: a {@link StatusCode} and, for some kinds, a message.
 * The short forms are what the status classes implement; the named forms are what callers read.
 */
public interface Status {
    /** Whether the failure is fatal (no retry). */
    boolean a();

    /** The status code. */
    StatusCode b();

    /** Whether this is a failure. */
    boolean c();

    /** Whether this is a success. */
    boolean d();

    String getMessage();

    default boolean isSucceeded() {
        return d();
    }

    default boolean isError() {
        return c();
    }

    default StatusCode getStatusCode() {
        return b();
    }

    default boolean isFatal() {
        return a();
    }

    /** Whether the message is meant for the player: there is one to show. */
    default boolean shouldShowMessage() {
        String message = getMessage();
        // A null message and an empty one both count as nothing to show, so implementations may
        // return either.
        return message != null && !message.isEmpty();
    }
}
