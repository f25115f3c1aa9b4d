/*
 * Names two memory levels, with LOW ordered before HIGH by ordinal.
 */
package com.netflix.mediaclient.util

/** The device's memory class, as the request setup sizes its caches by it. */
enum class MemoryTier {
    LOW,
    HIGH,
}
