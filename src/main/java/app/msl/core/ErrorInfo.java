/*
 * An immutable pair of a failure and the connectivity flag taken when it happened; both fields are
 * final and set once.
 */
package app.msl.core;

/** Why sending a request failed, and whether the device was online when it did. */
public final class ErrorInfo {
    public final Throwable cause;
    public final boolean networkConnected;

    public ErrorInfo(Throwable cause, boolean networkConnected) {
        this.cause = cause;
        this.networkConnected = networkConnected;
    }
}
