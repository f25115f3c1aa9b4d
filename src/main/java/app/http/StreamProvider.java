/*
 * Single-method Java interface, so Kotlin callers can pass a lambda for openStream.
 */
package app.http;

import java.io.InputStream;

/** A connection whose answer is read as a stream. */
public interface StreamProvider {
    InputStream openStream();
}
