/*
 * Template for payload compression: subclasses only wrap streams, and the final methods drive
 * them. process writes the data through the packing stream and closes it before reading the
 * buffer, because compressed output is complete only once the stream is closed. processLimited
 * reads the unpacking stream in 4096-byte chunks and throws an IOException whose message is the
 * limit.
 */
package app.msl.context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One compression of message payloads. {@link #process(byte[])} packs data; {@link #processLimited(byte[], int)}
 * unpacks it, refusing output more than {@code ratio} times the size of its input.
 */
public abstract class CompressionCodec {
    protected abstract OutputStream packing(OutputStream out) throws IOException;

    protected abstract InputStream unpacking(InputStream in) throws IOException;

    public final byte[] process(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (OutputStream out = packing(bytes)) {
            out.write(data);
        }
        return bytes.toByteArray();
    }

    public final byte[] processLimited(byte[] data, int ratio) throws IOException {
        // The limit is computed in long arithmetic: a 1,000,000-byte input with ratio 5000 gives
        // 5,000,000,000, which is beyond int range.
        long limit = (long) data.length * ratio;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = unpacking(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // The check runs before each write, so the output never exceeds the limit. With
                // 100 input bytes and ratio 10, anything past 1000 bytes throws; an empty input or
                // ratio 0 makes any output throw.
                if (out.size() + (long) n > limit) throw new IOException(String.valueOf(limit));
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
