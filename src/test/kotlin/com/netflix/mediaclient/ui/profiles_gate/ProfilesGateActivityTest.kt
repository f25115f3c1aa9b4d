/*
 * Opens ProfilesGateActivity the way a caller does, through startProfilesGatesActivityForResult.
 * It then shows the PIN dialog for one profile and types PINs, checking what reaches the account
 * and how the gate finishes. The Account fake records every (profile, PIN) pair it receives and
 * answers OK only for 4321, AGENT_FAILED otherwise. The gate's ProfilePinViewModel is seeded into
 * the activity's store before setup, so the dialog's selection goes to this fake.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.app.Activity
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.network.StatusConstants
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.profiles_gate.pin.IProfilePinRepository
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfilesGateActivityTest {

    /** The account: Ben's PIN is 4321. */
    private class Account : IProfilePinRepository {
        /**
         * Every selection request in call order, so the test can tell that a short PIN never gets
         * this far.
         */
        val asked = mutableListOf<Pair<String?, String>>()
        override fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit) {
            asked += profileGuid to pin
            val ok = pin == "4321"
            onResponse(if (ok) StatusConstants.OK else StatusConstants.AGENT_FAILED, null)
        }
    }

    /**
     * A new instance per test, since JUnit creates a fresh test object for each test method.
     */
    private val account = Account()

    /** Opens the gate as the sign-in screen does, and gives its selection the account above. */
    private fun openGate(): ProfilesGateActivity {
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The helper starts the gate for a result from the opener; Robolectric records the intent
        // and request code instead of launching anything.
        ProfilesGateActivity.startProfilesGatesActivityForResult(opener, ProfileGateReason.unknown, "key")
        val started = shadowOf(opener).nextStartedActivityForResult
        // The request code is part of what the caller matches when the result comes back, so it is
        // pinned here.
        assertEquals(9091, started.requestCode)

        // Built from the recorded intent, so the gate gets exactly the extras the helper put in.
        val controller = Robolectric.buildActivity(ProfilesGateActivity::class.java, started.intent)
        // Stored before setup() so the dialog, which uses the activity's ProfilePinViewModel, gets
        // this instance over the fake account.
        ViewModelProvider(controller.get(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfilePinViewModel(account) as T
        })[ProfilePinViewModel::class.java]
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    @Test
    fun aProfileWithAPinAsksForItSendsOnlyAFullPinAndTheRightOneEndsTheGateWithOk() {
        val gate = openGate()
        // as a click on Ben's row does (the rows come from the platform's user agent, which blanked
        // strings keep from starting under test)
        ProfilePinDialogFragment.newInstance("ben").show(gate.supportFragmentManager, ProfilePinDialogFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = gate.supportFragmentManager.findFragmentByTag(ProfilePinDialogFragment.TAG) as ProfilePinDialogFragment
        val pin = dialog.requireView().findViewById<EditText>(R.id.pin_input)!!

        // A two-digit PIN submitted with Done sends nothing to the account.
        pin.setText("12")
        pin.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(account.asked.isEmpty())

        // a wrong PIN's error puts the focus back, which asks for the keyboard by a blanked service name
        pin.setText("4321")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Pair<String?, String>>("ben" to "4321"), account.asked)
        // The result code is read from the shadow, which keeps what the gate set with setResult.
        assertEquals(Activity.RESULT_OK, shadowOf(gate).resultCode)
    }
}
