/*
 * Each call makes a new Glide-backed DAO tied to that activity.
 */
package imagedata

import android.app.Activity

/** Hands out the image access object of an activity. */
object DaoProvider {
    fun get(activity: Activity): ImageDao = GlideImageDao(activity)
}
