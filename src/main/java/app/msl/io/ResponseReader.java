/*
 * A failure to connect surfaces as IOException from openConnection.
 */
package app.msl.io;

import java.io.IOException;

/** Where a message goes and its answer comes from: each call opens one connection to the service. */
public interface ResponseReader {
    ConnectionStreams openConnection() throws IOException;
}
