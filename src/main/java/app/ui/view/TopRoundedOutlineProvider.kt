package app.ui.view

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Custom ViewOutlineProvider which applies a rounded outline to the padded area of a view, using half of its
 * padded height as the corner radius.
 */
class TopRoundedOutlineProvider : ViewOutlineProvider() {

    //region properties

    private val bounds = Rect()

    //endregion

    //region ViewOutlineProvider methods

    override fun getOutline(view: View, outline: Outline) {
        bounds.top = view.paddingTop
        bounds.left = view.paddingLeft
        bounds.right = view.measuredWidth - view.paddingRight
        bounds.bottom = view.measuredHeight - view.paddingBottom

        //Corner radius is half of the padded height
        outline.setRoundRect(
            bounds,
            (bounds.height() + bounds.height()) / 4f
        )
    }

    //endregion

    //region initialisation

    companion object {
        private var viewParamName = ""
        private var outlineParamName = ""

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(decode: Boolean = false) {
            if (decode) {
                initStrings()
            }
            viewParamName = RoundedRectOutlineProvider.decodeString("")
            outlineParamName = RoundedRectOutlineProvider.decodeString("")
        }
    }

    //endregion

}
