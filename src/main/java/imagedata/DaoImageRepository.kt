/*
 * Adapts an ImageDao to the image loader: each URL's Bitmap from the DAO is wrapped as an
 * ImageBitmap, and DAO failures propagate to the caller.
 */
package imagedata

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.netflix.imageloader.ImageRepository

/** An [ImageRepository] over an [ImageDao]: each URL's picture as an [ImageBitmap]. */
class DaoImageRepository(private val dao: ImageDao) : ImageRepository {
    override suspend fun loadImage(url: String): ImageBitmap = dao.load(url).asImageBitmap()
}
