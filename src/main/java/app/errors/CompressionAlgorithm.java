/*
 * FIRST and SECOND are aliases of GZIP and DEFLATE, so reordering the constants leaves that
 * preference unchanged.
 */
package app.errors;

/** The compression a message payload may carry. */
public enum CompressionAlgorithm {
    GZIP,
    DEFLATE;

    /** The preferred compression, then the other, as a context lists what it supports. */
    public static final CompressionAlgorithm FIRST = GZIP;
    public static final CompressionAlgorithm SECOND = DEFLATE;
}
