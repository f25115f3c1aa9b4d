/*
 * The field is volatile, so a failure recorded on one thread is seen by the others.
 */
package app.msl.core;

/** The last failure of a request sender; while it is set, the sender gives no session context. */
public final class ErrorHolder {
    public volatile ErrorInfo error;
}
