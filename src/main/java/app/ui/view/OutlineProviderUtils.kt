package app.ui.view

import android.view.View
import android.view.ViewOutlineProvider
import java.util.LinkedHashMap

/**
 * Contains helper methods for acquisition or creation of outline providers.
 */
object OutlineProviderUtils {

    //region properties

    @JvmField
    val outlineProviderCache = LinkedHashMap<String, ViewOutlineProvider>()

    //endregion

    //region public helper methods

    /**
     * Builds a key for uniquely identifying an outline configuration and thus being applied to a cache.
     */
    private fun buildCacheKey(
        cornerRadius: Int? = null,
        topInset: Boolean? = null,
        extendBottom: Boolean? = null
    ): String {
        return cornerRadius.toString() + "" +
                topInset.toString() + "" +
                extendBottom.toString()
    }

    /**
     * Provides an outline provider to the view which draws a rounded rect.
     */
    @JvmStatic
    fun applyRoundedOutline(view: View, cornerRadius: Int) {
        var outlineProvider: ViewOutlineProvider? = null
        if (cornerRadius > 0) {
            val key = buildCacheKey(cornerRadius = cornerRadius, topInset = false)
            outlineProvider = outlineProviderCache.getOrPut(key) {
                RoundedRectOutlineProvider(
                    applyTopInset = false,
                    cornerRadius = cornerRadius,
                    extendBottom = false
                )
            }
        }
        if (outlineProvider != null) {
            view.clipToOutline = true
        }
        view.outlineProvider = outlineProvider
    }

    /**
     * Provides an outline provider to the view which clips it.
     */
    @JvmStatic
    fun applyClipOutline(view: View) {
        val key = buildCacheKey(extendBottom = true)
        val outlineProvider = outlineProviderCache.getOrPut(key) { TopRoundedOutlineProvider() }
        view.clipToOutline = true
        view.outlineProvider = outlineProvider
    }

//endregion

}
