/*
 * Draws a filled rounded rectangle over its whole bounds and, once setBorder gives a positive
 * width, an outline inset so that it stays inside those bounds. Radius and border changes redraw
 * through invalidateSelf, and alpha and colour filters apply to the fill and the outline alike.
 */
package com.netflix.mediaclient.ui.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A colour in a rounded rectangle, with an optional border inside its bounds. */
class RoundedColorDrawable(radius: Float, color: Int) : Drawable() {
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; this.color = color }
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()

    var radius: Float = radius
        set(value) {
            // Redraws only when the radius actually changes.
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    var borderColor: Int = 0
        private set

    var borderWidth: Float = 0f
        private set

    fun setBorder(color: Int, width: Float) {
        borderColor = color
        borderWidth = width
        stroke.color = color
        stroke.strokeWidth = width
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        // A fully transparent fill, whether from its colour or from setAlpha(0), is not drawn.
        if (fill.alpha != 0) {
            canvas.drawRoundRect(rect, radius, radius, fill)
        }
        if (borderWidth > 0f) {
            // the stroke straddles its path: inset by half so that the whole border is inside the bounds
            val half = borderWidth / 2
            rect.inset(half, half)
            // The inner radius shrinks with the inset so the outline follows the fill's curve: a
            // radius of 10 and a border of 4 give an inset of 2 and a radius of 8. A border wider
            // than twice the radius gives 0.
            val r = (radius - half).coerceAtLeast(0f)
            canvas.drawRoundRect(rect, r, r, stroke)
        }
    }

    override fun setAlpha(alpha: Int) {
        fill.alpha = alpha
        stroke.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
        stroke.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
