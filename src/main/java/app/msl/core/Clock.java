/*
 * now() is the only method, so a lambda can implement this interface.
 */
package app.msl.core;

/** The clock of a client's MSL context, in milliseconds. */
public interface Clock {
    long now();
}
