package app.ui.view

import androidx.fragment.app.Fragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in dialog hides the keyboard through its fragment, which may be detached by then. */
@RunWith(RobolectricTestRunner::class)
class KeyboardUtilsTest {
    @Test
    fun hidingTheKeyboardOfADetachedFragmentDoesNothing() {
        KeyboardUtils.hideKeyboard(Fragment())
    }
}
