package app.msl.io;

/**
 * What a message is traced with while it is built and read: a message config keeps it as its key exchange's
 * companion (see {@link ResponseInfo#getKeyExchange()}); {@link msl.encoding.MslObjectEncoder} is one.
 */
public interface CacheKey {
}
