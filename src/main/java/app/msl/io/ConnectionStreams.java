/*
 * getOutputStream may throw IOException while getInputStream declares none; MslControl writes and
 * closes the output before it asks for the input.
 */
package app.msl.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The two directions of one connection to the service: the message is written to the output stream and the
 * response read from the input stream.
 */
public interface ConnectionStreams {
    OutputStream getOutputStream() throws IOException;

    InputStream getInputStream();
}
