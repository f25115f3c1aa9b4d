/*
 * Adjusts a packed width/height measure-spec pair in place so a view keeps a width-to-height
 * ratio. When the layout height is 0 or WRAP_CONTENT, the height is derived from the width.
 * Otherwise, if the layout width is 0 or WRAP_CONTENT, the width is derived from the height.
 */
package com.netflix.mediaclient.ui.widget

import android.view.View
import android.view.ViewGroup

object AspectRatioMeasure {

    /**
     * Holds packed View.MeasureSpec values, which updateMeasureSpec reads and overwrites.
     */
    class Spec {
        var width: Int = 0
        var height: Int = 0
    }

    fun updateMeasureSpec(
        spec: Spec,
        aspectRatio: Float?,
        layoutParams: ViewGroup.LayoutParams?,
        widthPadding: Int,
        heightPadding: Int
    ) {
        // A null, zero or negative ratio, or missing layout params, leaves the spec untouched.
        if (aspectRatio != null && !(aspectRatio <= 0f) && layoutParams != null) {
            // The dimension left to the content (0 or WRAP_CONTENT) is derived from the other one.
            when (layoutParams.height) {
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    // Padding is removed before the ratio and added back after. For example, width
                    // 1000 minus padding 40 gives 960; at ratio 1.6 that is 600, plus height
                    // padding 20 gives 620. resolveSize then fits this to the incoming height
                    // spec, and the result becomes EXACTLY.
                    val size: Int = View.MeasureSpec.getSize(spec.width) - widthPadding
                    spec.height = View.MeasureSpec.makeMeasureSpec(
                        View.resolveSize((size / aspectRatio + heightPadding).toInt(), spec.height),
                        View.MeasureSpec.EXACTLY
                    )
                }
                else -> when (layoutParams.width) {
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT -> {
                        // This is the mirror case: the inner height times the ratio, plus width
                        // padding, is fitted to the incoming width spec.
                        val size: Int = View.MeasureSpec.getSize(spec.height) - heightPadding
                        spec.width = View.MeasureSpec.makeMeasureSpec(
                            View.resolveSize((aspectRatio * size + widthPadding).toInt(), spec.width),
                            View.MeasureSpec.EXACTLY
                        )
                    }

                    else -> {
                        // no-op
                    }
                }
            }
        }
    }
}
