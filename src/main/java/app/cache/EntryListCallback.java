/*
 * Receives a set of cache entries, delivered as one array.
 */
package app.cache;

public interface EntryListCallback {
    void onEntries(CacheEntry[] entries);
}
