package app.ui.view

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A [URLSpan] which doesn't create solid lines underneath the span area.
 */
class NoUnderlineUrlSpan(url: String?) : URLSpan(url) {

    //region URLSpan overrides

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    //endregion

    //region initialisation

    companion object {

        private var drawStateParamName = ""

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(decode: Boolean = false) {
            if (decode) {
                initStrings()
            }
            drawStateParamName = RoundedRectOutlineProvider.decodeString("")
        }
    }

    //endregion
}
