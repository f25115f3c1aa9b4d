/*
 * The spec is held by a final reference, so pruning changes the spec object itself rather than
 * replacing it.
 */
package app.msl.io;

import app.msl.ResponseSpec;

/** Writes a message: the tokens it will carry are in {@link #response}, which a message config may prune. */
public class ResponseWriter {
    public final ResponseSpec response;

    public ResponseWriter(ResponseSpec response) {
        this.response = response;
    }
}
