/*
 * Routes byte arrays through a codec chosen by CompressionAlgorithm from a shared registry,
 * turning a missing codec or an IOException into an MslException. Both directions read one shared,
 * mutable ratio limit: compress hands it to the codec, and decompress applies it as a length check
 * on the result.
 */
package app.msl.context;

import app.errors.BaseErrorCode;
import app.errors.CompressionAlgorithm;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CompressionCodecs {
    /**
     * Maps each CompressionAlgorithm to its CompressionCodec; the static block registers GZIP and
     * DEFLATE, and any other algorithm fails with CODEC_NOT_FOUND.
     */
    public static final ConcurrentHashMap codecs;
    /**
     * Volatile so that a raise made by relaxRatioLimit in one thread is seen by later calls in
     * other threads; it starts at 200.
     */
    public static volatile int ratioLimit;

    /**
     * Declares no checked exceptions, yet the catch below rethrows each MslException unchanged
     * through sneakyThrow, so callers still receive CODEC_NOT_FOUND or COMPRESSION_FAILED.
     */
    public static byte[] compress(CompressionAlgorithm algorithm, byte[] data) {
        try {
            CompressionCodec codec = (CompressionCodec)codecs.get(algorithm);
            if (codec == null) {
                throw new MslException(BaseErrorCode.CODEC_NOT_FOUND, algorithm.name());
            } else {
                try {
                    return codec.processLimited(data, ratioLimit);
                } catch (IOException e) {
                    throw new MslException(BaseErrorCode.COMPRESSION_FAILED, StringDecoder.decode("") + algorithm.name(), e);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static byte[] decompress(CompressionAlgorithm algorithm, byte[] data) throws MslException {
        CompressionCodec codec = (CompressionCodec)codecs.get(algorithm);
        if (codec == null) {
            throw new MslException(BaseErrorCode.CODEC_NOT_FOUND, algorithm.name());
        } else {
            byte[] result;
            try {
                result = codec.process(data);
            } catch (IOException e) {
                throw new MslException(BaseErrorCode.DECOMPRESSION_FAILED, StringDecoder.decode("") + algorithm.name(), e);
            }

            if (result == null) {
                return null;
            } else {
                // Reject a result longer than the input, or one the input exceeds by more than the ratio limit.
                boolean grew = result.length > data.length;
                // With the limit at 200 and 1000 input bytes, a 4-byte result gives 800 < 1000 and
                // is rejected, while a 5-byte result gives exactly 1000 and is kept.
                boolean overRatio = result.length * ratioLimit < data.length;
                return grew || overRatio ? null : result;
            }
        }
    }

    /**
     * Moves the shared limit from 200 to 1000 for every later call; with 1000 input bytes,
     * decompress then keeps results down to a single byte.
     */
    public static void relaxRatioLimit() {
        ratioLimit = 1000;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The map must exist before the puts below; a codec added here is reachable from both
        // compress and decompress.
        codecs = new ConcurrentHashMap();
        ratioLimit = 200;
        codecs.put(CompressionAlgorithm.GZIP, new GzipCodec(null));
        codecs.put(CompressionAlgorithm.DEFLATE, new DeflateCodec(null));
    }
}
