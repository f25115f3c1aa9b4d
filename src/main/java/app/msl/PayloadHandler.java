/*
 * A one-method callback; MslErrorSource supplies a default that calls throwUnsupported.
 */
package app.msl;

/** Handles an error reported inside a sealed payload; it is not expected to return. */
public interface PayloadHandler {
    void handle();
}
