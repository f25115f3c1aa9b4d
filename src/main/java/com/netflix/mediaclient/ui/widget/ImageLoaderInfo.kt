package com.netflix.mediaclient.ui.widget

/** The image a view was asked to show, and whether it has shown. */
class ImageLoaderInfo(
    val imageUrl: String?,
    @JvmField var loaded: Boolean = false,
)
