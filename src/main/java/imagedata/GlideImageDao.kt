/*
 * Fetches a URL's bitmap through Glide and blocks on the result, so the wait runs on the IO
 * dispatcher; a failed load is thrown from get.
 */
package imagedata

import android.app.Activity
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads pictures through Glide, in the lifecycle of [activity], off the main thread. */
class GlideImageDao(private val activity: Activity) : ImageDao {
    override suspend fun load(url: String): Bitmap = withContext(Dispatchers.IO) {
        Glide.with(activity).asBitmap().load(url).submit().get()
    }
}
