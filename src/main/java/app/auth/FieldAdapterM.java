/*
 * Holds a single constant, IDLE, so every value of this type is IDLE.
 */
package app.auth;

/** Where the DRM watchdog's delayed session check stands. */
public enum FieldAdapterM {
    IDLE
}
