/*
 * Deflate form of CompressionCodec, using the zlib-wrapped streams of java.util.zip. Its
 * package-private constructor takes a Void, so only null can be passed.
 */
package app.msl.context;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/** Deflate compression of message payloads. */
final class DeflateCodec extends CompressionCodec {
    DeflateCodec(Void unused) {
    }

    @Override
    protected OutputStream packing(OutputStream out) {
        return new DeflaterOutputStream(out);
    }

    @Override
    protected InputStream unpacking(InputStream in) {
        return new InflaterInputStream(in);
    }
}
