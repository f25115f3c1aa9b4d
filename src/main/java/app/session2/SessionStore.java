/*
 * Holds one volatile reference, so a swap is seen by all threads.
 */
package app.session2;

/** Keeps the device's current key sessions. */
public final class SessionStore {
    public volatile SessionHolder current;

    public final SessionHolder getSession() {
        return current;
    }
}
