package app.ui.view

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Custom ViewOutlineProvider which applies a rounded rect outline to a view. Unlike [TopRoundedOutlineProvider] its'
 * corner radius can be configured, and the outline can be extended past the top and bottom by that radius.
 */
class RoundedRectOutlineProvider(
    private val applyTopInset: Boolean,
    private val cornerRadius: Int,
    private val extendBottom: Boolean
) : ViewOutlineProvider() {

    //region properties

    private val bounds = Rect()

    //endregion

    //region ViewOutlineProvider methods

    override fun getOutline(view: View, outline: Outline) {
        val bottom = view.measuredHeight - view.paddingBottom
        bounds.top = if (applyTopInset) view.paddingTop - cornerRadius else view.paddingTop
        bounds.left = view.paddingLeft
        bounds.right = view.measuredWidth - view.paddingRight
        bounds.bottom = if (extendBottom) bottom + cornerRadius else bottom

        //Apply a rounded contour to the whole view
        outline.setRoundRect(bounds, cornerRadius.toFloat())
    }

    //endregion

    //region initialisation

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        private var outlineParamName = ""
        private var viewParamName = ""

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(decode: Boolean = false) {
            if (decode) {
                initStrings()
            }
            outlineParamName = decodeString("")
            viewParamName = decodeString("")
        }

        /**
         * Decodes a string by XOR-ing each character with a lazily generated key table.
         */
        @JvmStatic
        fun decodeString(encoded: String): String {
            if (decodeTable == null) {
                decodeTable = CharArray(32767)
                var value = 3
                for (index in 0 until 32767) {
                    value = (value + (value xor index) + 58) % 63
                    decodeTable!![index] = value.toChar()
                }
            }
            val table = decodeTable!!
            val result = CharArray(encoded.length)
            val chars = encoded.toCharArray()
            for (index in encoded.indices) {
                result[index] = (chars[index].code xor table[index].code).toChar()
            }
            return String(result)
        }
    }

    //endregion

}
