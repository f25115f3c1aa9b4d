package app.ui.view

import android.view.ViewGroup

/**
 * Helper methods relating to the managing of margins on [View]s.
 */
object MarginUtils {

    //region properties

    private var paramName = ""

    @JvmField
    var guardState = 8944

    //endregion

    //region initialisation

    init {
        initStrings()
    }

    @JvmStatic
    fun initStrings(decode: Boolean = false) {
        if (decode) {
            initStrings()
        }
        paramName = RoundedRectOutlineProvider.decodeString("")
    }

    //endregion

    //region public utility functions

    /**
     * Retrieves the margin of a view on the end side via its' [ViewGroup.LayoutParams] object.
     */
    @JvmStatic
    fun getMarginEndOrZero(layoutParams: ViewGroup.LayoutParams): Int {
        return (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
    }

    /**
     * Retrieves the margin of a view on the start side via its' [ViewGroup.LayoutParams] object.
     */
    @JvmStatic
    fun getMarginStartOrZero(layoutParams: ViewGroup.LayoutParams): Int {
        val marginParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
        val marginStart = marginParams.marginStart
        // Once the shared state no longer holds its initial value, spins until it reads -30
        if ((guardState xor 0x22f0) != 0) {
            var current: Int
            do {
                current = guardState
            } while (current + 52 != 22)
            guardState = (current shr 17) % 29
        }
        return marginStart
    }

    //endregion

}
