/*
 * Reported to a view through its adapter's setImageDataSource.
 */
package com.netflix.mediaclient.ui.widget

/** Where the image a view shows came from. */
enum class ImageDataSource {
    MEMORY_CACHE,
    DISK_CACHE,
    NETWORK,
}
