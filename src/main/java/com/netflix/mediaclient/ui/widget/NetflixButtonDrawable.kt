/*
 * Builds a button background as a RippleDrawable from one NetflixButtonAttributes value. The
 * constructor passes three companion helpers' results (ripple color, background and mask) straight
 * to the RippleDrawable superclass. When borderlessRipple is set, the background and mask are both
 * null, so the ripple has no bounds. Otherwise a filled, optionally stroked GradientDrawable and a
 * RoundRectShape mask use the same corner radius, so the ripple clips to the button's outline. The
 * companion also fills two string fields through initStrings when it is loaded.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import app.logging.BaseLauncher

/** Decoded tag handed to the launcher base of the companion. */
private val superTag = AlertDialogFactory.decodeString("")

/**
 * The helpers run inside the superclass constructor call, before any instance exists, so they must
 * be companion members and cannot touch instance state.
 */
class NetflixButtonDrawable(attributes: NetflixButtonAttributes) :
    RippleDrawable(
        createRippleColor(attributes),
        createBackground(attributes),
        createRippleMask(attributes)
    ) {

    companion object : BaseLauncher(superTag) {
        private var colorCheckMessage: String = ""
        private var superTagValue: String = ""
        init {
            initStrings(false)
        }

        /**
         * The companion's init block calls this with false. With reinit true, the nested call
         * assigns both fields and then they are assigned again.
         */
        @JvmStatic
        fun initStrings(reinit: Boolean ) {
            if (reinit) {
                initStrings(false)
            }
            colorCheckMessage = AlertDialogFactory.decodeString("")
            superTagValue = AlertDialogFactory.decodeString("")
        }
        private fun createRippleColor(attributes: NetflixButtonAttributes): ColorStateList {
            return ColorStateList.valueOf(attributes.rippleColor)
        }

        private fun createBackground(attributes: NetflixButtonAttributes): Drawable? {
            @Suppress("MagicNumber")
            return if (attributes.borderlessRipple) {
                null
            } else {
                GradientDrawable().apply {
                    // A border is added only for a positive strokeWidth, so a width of zero or
                    // less gives a plain fill.
                    if (attributes.strokeWidth > 0) {
                        setStroke(attributes.strokeWidth, attributes.strokeColor)
                    }
                    setColor(attributes.buttonColor)
                    // The integer radius is converted the same way as in createRippleMask, so the
                    // ripple and the background share one outline.
                    cornerRadius = attributes.cornerRadius.toFloat()
                }
            }
        }

        private fun createRippleMask(attributes: NetflixButtonAttributes): Drawable? {
            return if (attributes.borderlessRipple) {
                null
            } else {
                ShapeDrawable().apply {
                    val radius = attributes.cornerRadius.toFloat()
                    // RoundRectShape takes an x and y radius for each of the four corners, so
                    // eight equal values give uniform rounding. The null inset makes the mask
                    // solid.
                    shape = RoundRectShape(
                        floatArrayOf(
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius
                        ), null, null
                    )
                }
            }
        }
    }
}
