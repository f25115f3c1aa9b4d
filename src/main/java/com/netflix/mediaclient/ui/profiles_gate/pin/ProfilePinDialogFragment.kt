/*
 * Shows a dialog that asks for a profile PIN and passes the entered PIN, with the profile id taken
 * from the fragment arguments, to a view model shared with the host activity. The helper listener
 * classes call back into the internal methods as the user types or submits. The fragment also
 * handles the soft keyboard, swaps the input for a spinner while a request runs, and resets the
 * input and logs an event when a PIN fails. Create it through newInstance, because onCreateView
 * reads the profile id from the arguments bundle that newInstance fills.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

import databinding.NfgsdkProfilePinDialogBinding

import app.auth.ErrorReporter
import events.ClEventRecorder

class ProfilePinDialogFragment : AppCompatDialogFragment() {
    private var pinInput: EditText? = null
    private var progressBar: ProgressBar? = null
    private var progressVisible: Boolean = false
    /**
     * Stays null when the fragment has no activity in onCreateView; every later use is null-safe,
     * so PIN submits and cancels are then silently skipped.
     */
    private var viewModel: ProfilePinViewModel? = null
    private var binding: NfgsdkProfilePinDialogBinding? = null
    private var profileId: String? = null
    private var messageView: NetflixTextView? = null
    private var errorIcon: ImageView? = null
    /**
     * Lazy, so requireContext runs only on first access; that access throws if the fragment is not
     * attached at that moment.
     */
    private val errorReporter by lazy { ErrorReporter(requireContext(), ClEventRecorder()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.pin_dialog, container, false)
        val binding = NfgsdkProfilePinDialogBinding.bind(view)
        this.binding = binding

        // Null when the arguments are missing or hold no entry under the PROFILE_ID key;
        // processUserInputPin then drops every PIN.
        profileId = arguments?.getString(PROFILE_ID)

        activity?.let {
            // The activity is the owner, so this fragment and the activity share one view model
            // instance, and it outlives the dialog's view.
            viewModel = ViewModelProvider(
                it,
                ProfilePinViewModelFactory()
            ).get(ProfilePinViewModel::class.java)
        }

        pinInput = binding.pinInput
        progressBar = binding.dialogPinProgressSpinner
        errorIcon = binding.pinIcInputError
        messageView = binding.pinMessage

        binding.pinForgot.setOnClickListener {
            openForgotPinPage(this, it)
        }

        pinInput?.setOnEditorActionListener(EditorActionListener(this))
        pinInput?.addTextChangedListener(PinTextWatcher(this))
        focusInput()

        return binding.root
    }

    /**
     * Does nothing unless both profileId and viewModel are non-null.
     */
    internal fun processUserInputPin(pin: String) {
        profileId?.let { id ->
            viewModel?.selectProfile(id, pin)
        }
    }

    internal fun showErrorIcon(show: Boolean) {
        errorIcon?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Four or more characters count: a length of 3 returns false and 4 returns true.
     */
    internal fun longEnoughToManuallySubmit(length: Int): Boolean {
        return length >= 4
    }

    /**
     * If the input already has focus, the keyboard is requested at once; otherwise a focus
     * listener is set first and focus is requested, so the keyboard appears through
     * onPinFocusChanged after focus arrives.
     */
    fun focusInput() {
        pinInput?.let { input ->
            if (input.isFocused) {
                // focus already set, just show the keyboard
                val manager = activity?.let { host ->
                    host.getSystemService(decryptString("")) as InputMethodManager
                }
                manager?.showSoftInput(
                    input,
                    InputMethodManager.SHOW_IMPLICIT
                )
            } else {
                // Assigning the listener replaces any earlier one, so repeated calls don't stack
                // listeners.
                input.onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
                    onPinFocusChanged(input, this@ProfilePinDialogFragment, isFocused)
                }
                input.requestFocus()
            }
        }
    }

    /**
     * Resets the form for another try: the text is cleared and the field re-enabled, and
     * showProgress(false) makes the input visible again before it is refocused. Logging comes
     * last.
     */
    fun handlePinError(status: Status) {
        pinInput?.text?.clear()
        pinInput?.isEnabled = true
        messageView?.setText(R.string.label_pin_error)
        errorIcon?.visibility = View.VISIBLE
        showProgress(false)
        focusInput()

        // The details carry the status code's name and its numeric value as text, plus the status
        // message, or an empty entry when the message is null.
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(
                    status.getStatusCode().name,
                    status.getStatusCode().value.toString(),
                    true,
                    null,
                    arrayOf(status.message ?: "")
                ),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        pinInput?.let {
            val manager = activity?.let { host ->
                host.getSystemService(decryptString("")) as InputMethodManager
            }
            // HIDE_IMPLICIT_ONLY is enough here, because this class only ever shows the keyboard
            // with SHOW_IMPLICIT.
            manager?.hideSoftInputFromWindow(
                it.windowToken,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        }
        // Cancels any pending selection in the shared view model before the base dismissal runs.
        viewModel?.cancelPinSelection()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so it does not hold the destroyed view hierarchy.
        binding = null
    }

    fun showProgress(showProgress: Boolean) {
        progressVisible = showProgress
        progressBar?.visibility = if (showProgress) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the input's layout space while the spinner shows.
        pinInput?.visibility = if (showProgress) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        const val TAG = ""

        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Bundle key shared by newInstance and onCreateView; it is assigned in the companion init
         * block before either can use it.
         */
        private lateinit var PROFILE_ID: String

        @JvmField
        val uriPrefix: String = decryptString("")

        fun newInstance(profileId: String): ProfilePinDialogFragment {
            val args = Bundle().apply { putString(PROFILE_ID, profileId) }

            return ProfilePinDialogFragment().apply { arguments = args }
        }

        private fun openForgotPinPage(
                fragment: ProfilePinDialogFragment,
                source: View
        ) {
            // The profile id is appended directly to the shared prefix to build the target URI.
            val targetUri = Uri.parse(uriPrefix + fragment.profileId)
            val intent = Intent(decryptString(""), targetUri)
            // The activity starts only when the host exists and some activity resolves the intent;
            // otherwise the click does nothing.
            if (fragment.activity?.let { intent.resolveActivity(it.packageManager) } != null) {
                fragment.startActivity(intent)
            }
        }

        private fun onPinFocusChanged(
                ediText: EditText,
                fragment: ProfilePinDialogFragment,
                isFocused: Boolean
        ) {
            // Runs on both focus gain and loss, and waits 100 ms; showKeyboardIf then acts only
            // for a gain.
            ediText.postDelayed({ showKeyboardIf(isFocused, fragment, ediText) }, 100)
        }

        private fun showKeyboardIf(
                show: Boolean,
                fragment: ProfilePinDialogFragment,
                ediText: EditText
        ) {
            if (show) {
                val manager = fragment.activity?.let { host ->
                    host.getSystemService(decryptString("")) as InputMethodManager
                }
                manager?.showSoftInput(
                    ediText,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }

        // Decodes an obfuscated string by XOR with a lazily generated key table.
        @JvmStatic
        fun decryptString(s: String): String {
            // The key table is built on the first call and cached in decodeTable for all later
            // calls.
            var table = decodeTable
            if (table == null) {
                // Input strings can be at most 32767 characters long, because character i is
                // paired with table entry i.
                table = CharArray(32767)
                var key = 3
                for (index in 0 until 32767) {
                    // The key stays in 0..62 because of the modulo. The first step, for example,
                    // gives (3 + (3 xor 0) + 95) % 63 = 101 % 63 = 38.
                    key = (key + (key xor index) + 95) % 63
                    table[index] = key.toChar()
                }
                decodeTable = table
            }
            val result = CharArray(s.length)
            val input = s.toCharArray()
            for (index in s.indices) {
                // The XOR pairs each character with the table entry at the same index, so the
                // output has the same length as the input.
                result[index] = (input[index].code xor table[index].code).toChar()
            }
            return String(result)
        }

        init {
            initArgumentKey(false)
        }

        @JvmStatic
        fun initArgumentKey(override: Boolean) {
            // With true, it calls itself once with false and then assigns again; the key ends up
            // the same either way.
            if (override) initArgumentKey(false)
            PROFILE_ID = decryptString("")
        }
    }
}
