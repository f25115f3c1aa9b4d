package app.ui.view

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText

/**
 * Contains helper methods for hiding the virtual keyboard.
 */
object KeyboardUtils {

    //region properties

    private var inputMethodServiceName = ""
    private var nullServiceMsg = ""
    private var nonNullParamName = ""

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
        nonNullParamName = RoundedRectOutlineProvider.decodeString("")
        inputMethodServiceName = RoundedRectOutlineProvider.decodeString("")
        nullServiceMsg = RoundedRectOutlineProvider.decodeString("")
    }

    //endregion

    //region public helper methods

    /**
     * Forces the hiding of the virtual keyboard, if applicable.
     */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        val imm = fragment.context?.getSystemService(inputMethodServiceName) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(
            (fragment.activity?.currentFocus ?: View(fragment.context)).windowToken, 0
        )
    }

    /**
     * Forces the hiding of the virtual keyboard, if applicable.
     */
    @JvmStatic
    fun hideKeyboard(textInput: TextInputEditText) {
        val imm = textInput.context.getSystemService(inputMethodServiceName)
        (imm as InputMethodManager).hideSoftInputFromWindow(textInput.windowToken, 0)
    }

    //endregion
}
