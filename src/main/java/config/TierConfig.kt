/*
 * Derives the cache size from the device's memory tier.
 */
package config

import com.netflix.mediaclient.util.MemoryTier

/** The request settings that follow the device's memory tier. */
class TierConfig(val tier: MemoryTier) {

    /** How many responses are kept in memory. */
    val cacheEntries: Int
        get() = if (tier == MemoryTier.LOW) LOW_CACHE_ENTRIES else HIGH_CACHE_ENTRIES

    companion object {
        const val LOW_CACHE_ENTRIES = 16
        const val HIGH_CACHE_ENTRIES = 64
    }
}
