/*
 * GZIP form of CompressionCodec. Both stream factories declare IOException because
 * GZIPOutputStream writes its header, and GZIPInputStream reads and checks it, as soon as they are
 * constructed.
 */
package app.msl.context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** GZIP compression of message payloads. */
final class GzipCodec extends CompressionCodec {
    GzipCodec(Void unused) {
    }

    @Override
    protected OutputStream packing(OutputStream out) throws IOException {
        return new GZIPOutputStream(out);
    }

    @Override
    protected InputStream unpacking(InputStream in) throws IOException {
        return new GZIPInputStream(in);
    }
}
