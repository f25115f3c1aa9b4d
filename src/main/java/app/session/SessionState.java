/*
 * Declares a lookup from a key type to that key's session information.
 */
package app.session;

import app.session2.SessionInfo;

/**
 * The device's key sessions by key type. {@link app.session2.SessionHolder} is the fuller form and implements this.
 */
public interface SessionState {
    SessionInfo sessionFor(KeyType keyType);
}
