/*
 * Sizes another DialogFragment's window, either to full width or to a percentage of the display
 * width, with the height wrapped to content in both cases. Both helpers have no effect until that
 * fragment's dialog and window exist.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.Resources
import android.graphics.Rect
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment

open class NetflixDialogFragment : AppCompatDialogFragment() {
    fun setFullScreen(dialogFragment: DialogFragment) {
        dialogFragment.dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * A percentage of 80 on a 1080-pixel display gives 0.8 × 1080 = 864 pixels, and toInt
     * truncates any fraction. The width comes from the system display metrics, not from the
     * activity's window.
     */
    fun setWidthPercent(dialogFragment: DialogFragment, percentage: Int) {
        val percent = percentage.toFloat() / 100
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }
        val percentWidth = rect.width() * percent
        dialogFragment.dialog?.window?.setLayout(percentWidth.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        private var nullCheckMessage: String = ""
        init {
            initStrings(false)
        }
        @JvmStatic
        fun initStrings(reinit: Boolean ) {
            if (reinit) {
                initStrings(false)
            }
            nullCheckMessage = AlertDialogFactory.decodeString("")
        }
    }
}
