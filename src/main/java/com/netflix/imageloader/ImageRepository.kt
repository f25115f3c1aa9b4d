package com.netflix.imageloader

import android.app.Activity
import androidx.compose.ui.graphics.ImageBitmap
import imagedata.DaoImageRepository
import imagedata.DaoProvider
import imagedata.ImageDao

/**
 * Basic interface for image repositories.
 *
 * Loads images for URLs as [ImageBitmap]s.
 */
interface ImageRepository {

    /**
     * Obtains an [ImageBitmap] for a given [url].
     */
    suspend fun loadImage(url: String): ImageBitmap

    /**
     * Common factory methods for repositories.
     */
    companion object ImageRepositoryFactory {
        /**
         * Creates an [ImageRepository] backed by the [ImageDao] provided for [activity].
         */
        fun fromActivity(activity: Activity): ImageRepository {
            val dao = DaoProvider.get(activity) as ImageDao

            return DaoImageRepository(dao)
        }
    }
}
