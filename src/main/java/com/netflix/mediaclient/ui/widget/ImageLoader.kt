/*
 * Declares the contract between the image loader and the views it fills.
 */
package com.netflix.mediaclient.ui.widget

/** Loads images into views; a view it fills answers [ImageLoaderViewAdapter]. */
interface ImageLoader {

    /** What the loader reads and sets on the view it loads an image into. */
    interface ImageLoaderViewAdapter {
        /**
         * The request last made for this view; its loaded flag records whether the image has been
         * shown.
         */
        var imageLoaderInfo: ImageLoaderInfo?

        /** Width over height the loader sizes its request by; 0 when the view has none. */
        var aspectRatioForImageLoader: Float

        val imageView: NetflixImageView

        val isImageLoaded: Boolean

        fun setImageDataSource(imageDataSource: ImageDataSource?)

        fun setAssetFetchLatency(durationInMs: Int)

        fun refreshImageIfNecessary()

        fun onViewRecycled()
    }

    /** Waits on an image request; a container without one can't be canceled. */
    interface ImageListener
}
