/*
 * Holds a text button's look as an immutable data class whose defaults derive from the text
 * colour. Both factories read only android:textColor and pass it to fromTextColor, so every other
 * field keeps its default.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import com.netflix.nfgsdk.R

/**
 * How a [NetflixTextButton] looks: its colors, corner radius, stroke, icon and ripple. Read from the
 * button's attributes or from a style; the text color comes from there, the icon takes the text color.
 */
data class NetflixButtonAttributes(
    val strokeColor: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT),
    val buttonColor: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT),
    val textColor: ColorStateList = ColorStateList.valueOf(Color.WHITE),
    val iconColor: ColorStateList = textColor,
    val rippleColor: Int = RIPPLE_ALPHA shl 24 or (textColor.defaultColor and 0xFFFFFF),
    val cornerRadius: Int = 0,
    val strokeWidth: Int = 0,
    val iconSize: Int = 0,
    val iconCentered: Boolean = false,
    val borderlessRipple: Boolean = false,
) {
    companion object {
        /**
         * The ripple keeps the text colour's RGB and replaces its alpha with this value, so white
         * text, 0xFFFFFFFF, gives 0x33FFFFFF.
         */
        private const val RIPPLE_ALPHA = 0x33
        private val TEXT_COLOR = intArrayOf(android.R.attr.textColor)

        fun fromAttributeSet(context: Context, attrs: AttributeSet?): NetflixButtonAttributes {
            // Index 0 is textColor because it is the only attribute asked for; values come from
            // attrs first, then from the style the theme names under netflixTextViewStyle.
            val array = context.obtainStyledAttributes(attrs, TEXT_COLOR, R.attr.netflixTextViewStyle, 0)
            try {
                return fromTextColor(array.getColorStateList(0))
            } finally {
                // Recycled in finally, so the typed array is returned even when reading the colour
                // throws.
                array.recycle()
            }
        }

        fun fromStyle(context: Context, style: Int): NetflixButtonAttributes {
            val array = context.obtainStyledAttributes(style, TEXT_COLOR)
            try {
                return fromTextColor(array.getColorStateList(0))
            } finally {
                array.recycle()
            }
        }

        /**
         * A missing text colour gives white text; otherwise the icon and ripple colours follow the
         * colour that was read.
         */
        private fun fromTextColor(textColor: ColorStateList?): NetflixButtonAttributes =
            if (textColor == null) NetflixButtonAttributes() else NetflixButtonAttributes(textColor = textColor)
    }
}
