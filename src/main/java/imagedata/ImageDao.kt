package imagedata

import android.graphics.Bitmap

/** Where the image loader gets the pictures of URLs from. */
interface ImageDao {
    /** The picture at [url]; throws when it can't be had. */
    suspend fun load(url: String): Bitmap
}
