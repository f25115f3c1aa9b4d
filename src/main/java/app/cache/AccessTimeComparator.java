/*
 * Orders cache entries by the modification time captured in each CacheEntry2, oldest first.
 * DiskCache sorts a snapshot of its entries with it so eviction deletes the least recently written
 * files first.
 */
package app.cache;

import java.util.Comparator;

class AccessTimeComparator implements Comparator {
    final DiskCache cache;

    // Orders entries from the oldest modification time to the newest.
    public int compareByTime(CacheEntry first, CacheEntry second) {
        CacheEntry2 firstEntry = (CacheEntry2) first;
        long ms = firstEntry.lastModified;
        CacheEntry2 secondEntry = (CacheEntry2) second;
        if (ms == secondEntry.lastModified) {
            return 0;
        }
        if (firstEntry.lastModified < secondEntry.lastModified) {
            return -1;
        }
        return 1;
    }

    public AccessTimeComparator(DiskCache diskCache) {
        this.cache = diskCache;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Both arguments must be CacheEntry2 instances, because compareByTime casts them, and
        // equal times compare as 0.
        return compareByTime((CacheEntry) obj, (CacheEntry) obj2);
    }
}
