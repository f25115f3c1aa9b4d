package app.cache;

/**
 * An entry of a {@link DiskCache}: the file that holds one cached payload.
 */
public interface CacheEntry {
}
