/*
 * Implements a Button whose look comes from one NetflixButtonAttributes value. Each assignment of
 * that value rebuilds the background, text color, autosize presets and rounded outline, and
 * re-sets the compound drawables. The overridden drawable setters pass every icon through
 * TouchAreaHelper.tintDrawable with the current icon color and size. When iconCentered is set,
 * onLayout moves the left and right icons toward the centered label. setText requests layout so
 * that this centering follows label changes.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.netflix.mediaclient.util.TouchAreaHelper
import com.netflix.nfgsdk.R

/**
 * A button with a text label and optional icons.
 * Button colors and appearance is set using [NetflixButtonAttributes].
 *
 * @param context a Button context
 * @param attrs Button attributes
 */
open class NetflixTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.netflixTextViewStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Captured while the properties initialize, so it holds whatever text the superclass
     * constructor set. setLabelVisibility restores this value when the label is shown again.
     */
    private var originalText: CharSequence? = text
    internal var attributes: NetflixButtonAttributes = NetflixButtonAttributes()
        set(value) {
            field = value
            background = NetflixButtonDrawable(value)
            setTextColor(value.textColor)
            // Applies only when uniform autosizing is already on. It narrows the presets to two
            // sizes, the current minimum and the rounded current size, in pixels (unit 0). For
            // example, a minimum of 12 and a textSize of 15.6 give presets [12, 16].
            if (TextViewCompat.getAutoSizeTextType(this) == TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM) {
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                    this,
                    intArrayOf(
                        TextViewCompat.getAutoSizeMinTextSize(this),
                        Math.round(textSize)
                    ),
                    0
                )
            }
            // Re-sets the current drawables through the overridden relative setter so they pick up
            // the new iconColor and iconSize.
            updateRelativeCompoundDrawables()
            outlineProvider = object : ViewOutlineProvider() {
                val rect = Rect()
                // The rect's left and top stay 0, and its size is read from the measured
                // dimensions on each call. Clipping is switched on the first time the outline is
                // queried.
                override fun getOutline(view: View?, outline: Outline?) {
                    rect.right = measuredWidth
                    rect.bottom = measuredHeight
                    outline?.setRoundRect(rect, getCornerRadius().toFloat())
                    clipToOutline = true
                }
            }
        }
    /**
     * Scratch rects reused by doesLabelFit and onLayout, so measuring allocates nothing during
     * layout.
     */
    private val labelBounds = Rect()
    private val iconBounds = Rect()

    /**
     * Property initializers have run by this point, so this assignment goes through the setter
     * with a non-null field.
     */
    init {
        attributes = NetflixButtonAttributes.fromAttributeSet(context, attrs)
    }

    fun applyFrom(style: Int) {
        attributes = NetflixButtonAttributes.fromStyle(
            ContextThemeWrapper(context, style),
            style
        )
    }

    fun attributes(): NetflixButtonAttributes {
        return attributes
    }

    /**
     * Set button text visibility
     *
     * @param visible true to set button label visible, false to hide the label
     */
    fun setLabelVisibility(visible: Boolean) {
        // Saves the label only when hiding non-empty text, so hiding twice does not replace the
        // saved label with "". Showing sets the text to the last saved label, which is the
        // construction-time text if the label was never hidden.
        if (!visible && !text.isNullOrEmpty()) originalText = text
        text = if (visible) originalText else ""
    }

    /**
     * Check if label fit in [providedWidth] limit.
     *
     * @param providedWidth limit for the label be fit
     *
     * @return true if text label will be smaller or equal [providedWidth] limit,
     * false otherwise.
     */
    fun doesLabelFit(providedWidth: Int): Boolean {
        // Measures the tight pixel bounds of the glyphs with the current paint, leaving out
        // padding and icons. Empty text gives width 0, so it fits any non-negative limit.
        if (TextUtils.isEmpty(text)) labelBounds.setEmpty()
        else paint.getTextBounds(text.toString(), 0, text.length, labelBounds)

        return labelBounds.width() <= providedWidth
    }

    /**
     * Replace the button attributes; omitted values are taken from the current attributes.
     */
    fun updateAttributes(
        strokeColor: ColorStateList = attributes.strokeColor,
        buttonColor: ColorStateList = attributes.buttonColor,
        textColor: ColorStateList = attributes.textColor,
        iconColor: ColorStateList = attributes.iconColor,
        iconCentered: Boolean = attributes.iconCentered,
        rippleColor: Int = attributes.rippleColor,
        cornerRadius: Int = attributes.cornerRadius,
        strokeWidth: Int = attributes.strokeWidth,
        iconSize: Int = attributes.iconSize,
        borderlessRipple: Boolean = attributes.borderlessRipple
    ) {
        // Builds a fresh attributes object, and the property setter then re-applies it in full.
        attributes = NetflixButtonAttributes(
            strokeColor,
            buttonColor,
            textColor,
            iconColor,
            rippleColor,
            cornerRadius,
            strokeWidth,
            iconSize,
            iconCentered,
            borderlessRipple = borderlessRipple
        )
    }

    // Apply icon tint and size to compound drawables
    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        // Called by the superclass constructor before attributes are assigned
        val attrs: NetflixButtonAttributes? = attributes
        // In that case the drawables are stored untinted. onFinishInflate later re-sets them
        // through updateRelativeCompoundDrawables so they get tinted.
        if (attrs == null) {
            super.setCompoundDrawables(left, top, right, bottom)
            return
        }
        super.setCompoundDrawables(
            TouchAreaHelper.tintDrawable(left, attrs.iconColor, attrs.iconSize),
            TouchAreaHelper.tintDrawable(top, attrs.iconColor, attrs.iconSize),
            TouchAreaHelper.tintDrawable(right, attrs.iconColor, attrs.iconSize),
            TouchAreaHelper.tintDrawable(bottom, attrs.iconColor, attrs.iconSize)
        )
    }

    // Apply icon tint and size to relative compound drawables
    override fun setCompoundDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        // Called by the superclass constructor before attributes are assigned
        val attrs: NetflixButtonAttributes? = attributes
        if (attrs == null) {
            super.setCompoundDrawablesRelative(start, top, end, bottom)
            return
        }
        super.setCompoundDrawablesRelative(
            TouchAreaHelper.tintDrawable(start, attrs.iconColor, attrs.iconSize),
            TouchAreaHelper.tintDrawable(top, attrs.iconColor, attrs.iconSize),
            TouchAreaHelper.tintDrawable(end, attrs.iconColor, attrs.iconSize),
            TouchAreaHelper.tintDrawable(bottom, attrs.iconColor, attrs.iconSize)
        )
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Int, top: Int,
        end: Int, bottom: Int
    ) {
        // A resource id of 0 means no drawable. The resolved drawables go to the Drawable
        // overload, which reaches the overridden relative setter and so gets tinted.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (start != 0) ContextCompat.getDrawable(context, start) else null,
            if (top != 0) ContextCompat.getDrawable(context, top) else null,
            if (end != 0) ContextCompat.getDrawable(context, end) else null,
            if (bottom != 0) ContextCompat.getDrawable(context, bottom) else null)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        // Same resolution as the relative variant, with 0 standing for no drawable in that slot.
        setCompoundDrawablesWithIntrinsicBounds(
            if (left != 0) ContextCompat.getDrawable(context, left) else null,
            if (top != 0) ContextCompat.getDrawable(context, top) else null,
            if (right != 0) ContextCompat.getDrawable(context, right) else null,
            if (bottom != 0) ContextCompat.getDrawable(context, bottom) else null)
    }

    fun getCornerRadius(): Int {
        return attributes.cornerRadius
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val oldText: CharSequence? = getText()
        super.setText(text, type)
        // The label width drives icon centering in onLayout, so changed text needs a new layout.
        // isInLayout avoids requesting another layout during a pass.
        if (oldText != text && !isInLayout) requestLayout()
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (attributes.iconCentered) {
            // measure the label so the icons can be centered together with it
            if (TextUtils.isEmpty(text)) labelBounds.setEmpty()
            else paint.getTextBounds(text.toString(), 0, text.length, labelBounds)
            // This is the content width between the paddings, against which label plus icon are
            // compared.
            val availableWidth = width - (paddingLeft + paddingRight)
            val drawables = compoundDrawables

            // left compound drawable
            if (drawables[0] != null) {
                drawables[0].copyBounds(iconBounds)
                // The icon moves only when label and icon fit together. Otherwise it keeps the
                // bounds the superclass gave it.
                if (availableWidth > labelBounds.width() + iconBounds.width()) {
                    // For example, with availableWidth 200, label 80, icon 24, rightPaddingOffset
                    // 0 and padding 8, the value is (200 - 104) / 2 - 8 = 40. offsetTo also resets
                    // the top to 0.
                    val start = (availableWidth + rightPaddingOffset - (labelBounds.width() + iconBounds.width())) / 2 - compoundDrawablePadding
                    iconBounds.offsetTo(start, 0)
                    drawables[0].bounds = iconBounds
                }
            }

            // right compound drawable
            if (drawables[2] != null) {
                drawables[2].copyBounds(iconBounds)
                if (availableWidth > labelBounds.width() + iconBounds.width()) {
                    // With the same numbers, the value is (0 - 200 + 104) / 2 + 8 = -40. The
                    // negative offset shifts the right icon left, toward the label.
                    val start = (leftPaddingOffset - availableWidth + (labelBounds.width() + iconBounds.width())) / 2 + compoundDrawablePadding
                    iconBounds.offsetTo(start, 0)
                    drawables[2].bounds = iconBounds
                }
            }
        }
    }

    public override fun onFinishInflate() {
        // This runs before super.onFinishInflate. It re-sets the drawables inflated during the
        // superclass constructor, before attributes existed, so they receive tint and size.
        updateRelativeCompoundDrawables()
        super.onFinishInflate()
    }

    // Move absolute compound drawables into their relative positions so they get tinted and sized
    private fun updateRelativeCompoundDrawables() {
        // A relative start drawable takes precedence. Otherwise the absolute drawable on the
        // leading side is used. For example, in RTL with only a right drawable, that drawable
        // becomes start.
        val start: Drawable? = when {
            compoundDrawablesRelative[0] != null -> compoundDrawablesRelative[0]
            layoutDirection == View.LAYOUT_DIRECTION_RTL -> compoundDrawables[2]
            else -> compoundDrawables[0]
        }
        val end: Drawable? = when {
            compoundDrawablesRelative[2] != null -> compoundDrawablesRelative[2]
            layoutDirection == View.LAYOUT_DIRECTION_RTL -> compoundDrawables[0]
            else -> compoundDrawables[2]
        }
        // Top and bottom are kept from the relative array, so all four slots pass through the
        // tinting setter.
        setCompoundDrawablesRelative(start, compoundDrawablesRelative[1], end, compoundDrawablesRelative[3])
    }

    companion object
}
