/*
 * Shows an AlertDialog, then walks its window's decor view recursively and sets the layout
 * direction of every descendant view to 2, which the existing comment names as inherit; the decor
 * view itself is left unchanged.
 */
package com.netflix.mediaclient.util

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog

public object DialogLayoutDirection {
    @JvmStatic
    public fun showWithRtlLayout(alertDialog: AlertDialog): Dialog {
        alertDialog.show()
        // If the window is null or the decor view is not a ViewGroup, the walk is skipped, but the
        // shown dialog is still returned.
        val view = alertDialog.getWindow()?.getDecorView()
        val viewGroup = view as? ViewGroup
        if (viewGroup != null) {
            setRtlLayoutDirection(viewGroup)
        }
        return alertDialog
    }

    @JvmStatic
    public fun setRtlLayoutDirection(viewGroup: ViewGroup) {
        val childCount: Int = viewGroup.getChildCount()
        for (i in 0 until childCount) {
            val childAt: View? = viewGroup.getChildAt(i)
            if (childAt != null) {
                // 2 == View.LAYOUT_DIRECTION_INHERIT
                childAt.setLayoutDirection(2)
                // Recursion goes depth-first, so views nested at any depth get the same setting.
                if (childAt is ViewGroup) {
                    setRtlLayoutDirection(childAt)
                }
            }
        }
    }
}
