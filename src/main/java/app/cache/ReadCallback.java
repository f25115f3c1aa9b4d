/*
 * Receives a read result: key, hash key, bytes and file time, or nulls with zero when there is no
 * data.
 */
package app.cache;

public interface ReadCallback {
    void deliver(String key, String hash, byte[] data, long modified);
}
