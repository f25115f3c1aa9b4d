/*
 * Draws one Drawable for a host View as a NetflixImageView layer, placed by gravity inside the
 * view's area. Assigning a drawable moves the host's callback, tint and layout direction onto it
 * and marks its bounds dirty. draw recomputes the bounds only while dirty, and onMeasured sets
 * that flag again. The hotspot, state, jump and verify overrides pass the host's events to the
 * current drawable and return early when there is none.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import app.logging.BaseLauncher

class DrawableLayer(private val view: View, private val insidePadding: Boolean = true) : NetflixImageView.Layer {
    private val bounds = Rect()
    private val drawBounds = Rect()
    var drawable: Drawable? = null
        set(value) {
            if (drawable != value) {
                val tintMode = tintMode
                // Detaches the old drawable from the view's callback and scheduled work so it can
                // no longer invalidate or animate the host.
                drawable?.let {
                    it.callback = null
                    view.unscheduleDrawable(it)
                }
                field = value

                // The tint setters reach only the drawable present at that time, so a new drawable
                // is given the layer's current tint list and mode here.
                value?.let {
                    it.setTintList(tintList)
                }
                drawable?.setTintMode(tintMode)

                drawable?.callback = view

                if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                    drawable?.layoutDirection = view.layoutDirection
                }
                // Syncs the new drawable with the view's current state. It forces its bounds to be
                // recomputed on the next draw, and requests layout so the host can remeasure for
                // the new intrinsic size.
                drawableStateChanged()
                dirty = true
                view.requestLayout()
            }
        }
    var tintList: ColorStateList? = null
        set(value) {
            if (tintList != value) {
                field = value
                drawable?.setTintList(value)
            }
        }
    var tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
        set(value) {
            if (tintMode != value) {
                field = value
                drawable?.setTintMode(value)
            }
        }
    /**
     * When true, drawBounds must be recomputed from the view size and gravity before the next
     * draw.
     */
    private var dirty: Boolean = true
    var gravity: Int = Gravity.FILL
        set(value) {
            var value = value
            if (gravity != value) {
                // An axis left unset gets a default. For example, CENTER_VERTICAL becomes
                // CENTER_VERTICAL|START, and END becomes END|TOP.
                if (value and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == 0) {
                    value = value or Gravity.START
                }
                if (value and Gravity.VERTICAL_GRAVITY_MASK == 0) {
                    value = value or Gravity.TOP
                }
                field = value
                if (drawable != null) {
                    view.requestLayout()
                }
            }
        }

    companion object : BaseLauncher(AlertDialogFactory.decodeString(""))

    init {
        view.layoutDirection
    }

    override fun draw(canvas: Canvas) {
        val drawable = drawable ?: return
        if (dirty) {
            dirty = false
            // When insidePadding is true, the whole view area is used; when false, only the area
            // inside the view's padding is used.
            if (insidePadding) {
                bounds.set(0, 0, view.width, view.height)
            } else {
                bounds.set(view.paddingLeft, view.paddingTop, view.width - view.paddingRight, view.height - view.paddingBottom)
            }
            // Places the drawable's intrinsic size within bounds according to gravity, honouring
            // the view's layout direction for START and END.
            Gravity.apply(gravity, drawable.intrinsicWidth, drawable.intrinsicHeight, bounds, drawBounds, view.layoutDirection)
            drawable.bounds = drawBounds
        }
        drawable.draw(canvas)
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        val drawable = drawable ?: return
        drawable.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        val drawable = drawable ?: return
        if (drawable.isStateful) {
            drawable.state = view.drawableState
        }
    }

    /**
     * Reports the drawable's own direction when drawable layout direction is supported and a
     * drawable exists; otherwise it reports the view's direction.
     */
    override var layoutDirection: Int
        get() {
            if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                drawable?.let {
                    return it.layoutDirection
                }
            }
            return view.layoutDirection
        }
        set(value) {
            if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                val drawable = drawable ?: return
                drawable.layoutDirection = value
            }
        }

    override fun jumpDrawablesToCurrentState() {
        val drawable = drawable ?: return
        drawable.jumpToCurrentState()
    }

    /**
     * A new measured size invalidates the cached drawable bounds.
     */
    override fun onMeasured(measuredWidth: Int, measuredHeight: Int) {
        dirty = true
    }

    /**
     * Lets the host accept invalidations and scheduling only from this layer's current drawable,
     * compared by identity.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return who === drawable
    }
}
