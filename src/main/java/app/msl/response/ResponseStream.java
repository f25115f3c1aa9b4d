/*
 * Reading and closing pass straight to the wrapped stream, and the message is kept alongside it.
 */
package app.msl.response;

import java.io.IOException;
import java.io.InputStream;

/** The payload of a received message as it is read, with the message it came in. */
public class ResponseStream extends InputStream {
    public final ResponseMessage message;
    public final InputStream inputStream;

    public ResponseStream(ResponseMessage message, InputStream inputStream) {
        this.message = message;
        this.inputStream = inputStream;
    }

    @Override
    public int read() throws IOException {
        // With no underlying stream the payload reads as empty: every read returns -1, the
        // end-of-stream value.
        return inputStream != null ? inputStream.read() : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return inputStream != null ? inputStream.read(buffer, offset, length) : -1;
    }

    @Override
    public void close() throws IOException {
        // Closing does nothing when there is no underlying stream.
        if (inputStream != null) inputStream.close();
    }
}
