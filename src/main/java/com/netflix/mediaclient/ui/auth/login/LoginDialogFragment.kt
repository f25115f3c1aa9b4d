/*
 * Runs a login dialog that takes an email-or-phone identifier and a password, checks them locally,
 * shows inline errors, and sends a login through a shared view model once a recaptcha response
 * arrives. onCreateView builds the view bindings by hand and connects to the activity-scoped
 * SdkAuthViewModel. Error events from the view model come back through handleEvent into
 * showErrorForStatus. onViewCreated then copies the child views into fields and attaches
 * listeners, so those fields stay null until the view exists. Typing a phone-like identifier shows
 * a country picker, whose choice supplies countryCode and formattedCountryCode to the login
 * request, and expanding the recaptcha disclaimer hides the form until the continue button
 * restores it.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.TouchAreaHelper
import com.netflix.nfgsdk.R
import databinding.LoginFormBinding
import databinding.LoginLayoutBinding
import app.ui.view.KeyboardUtils
import app.network.StatusConstants

/**
 * Dialog fragment holding the login form. Its handlers reach the views through nullable fields
 * using safe calls, so before setupViews runs those calls do nothing.
 */
class LoginDialogFragment : AppCompatDialogFragment() {
    private var countryFlagPicker: CountryFlagPicker? = null
    private var recaptchaManager: RecaptchaManager? = null
    private var viewModel: SdkAuthViewModel? = null
    private var binding: LoginLayoutBinding? = null
    private var emailEditText: TextInputEditText? = null
    private var mPasswordEditText: TextInputEditText? = null
    private var mEmailLayout: LinearLayout? = null
    private var mPasswordLayout: LinearLayout? = null
    private var dialogLayout: ConstraintLayout? = null
    private var loginButton: NetflixTextButton? = null
    private var forgotPasswordButton: NetflixTextButton? = null
    private var continueButton: NetflixTextButton? = null
    private var recaptchaDisclaimer: RecaptchaDisclaimer? = null
    private var statusGroup: LinearLayout? = null
    private var statusMessage: NetflixTextView? = null
    private var showPasswordButton: NetflixTextButton? = null
    private var mPasswordInlineError: NetflixTextView? = null
    private var mEmailInlineError: NetflixTextView? = null
    private var progressBar: ProgressBar? = null
    /**
     * True while the password is shown as plain text; togglePasswordVisibility flips it together
     * with the button label.
     */
    private var passwordVisible = false
    /**
     * Last identifier submitted, written by attemptLogin.
     */
    private var email: String? = null
    /**
     * Country code taken from the locale or the country selector; only updateCountry sets it, and
     * it is sent with the login.
     */
    private var countryCode: String? = null
    /**
     * Dialing code formatted from the loaded country matching countryCode, or null when no loaded
     * country's altName matches.
     */
    private var formattedCountryCode: String? = null
    /**
     * Set in onPause and cleared in onResume; within this class it is only logged.
     */
    private var paused = false

    /**
     * Replaces the accessibility text and hint of the field it is attached to, so a screen reader
     * reads the error message and the field label instead of the typed content.
     */
    class LoginErrorAccessibilityDelegate(private val errorText: String, private val hintText: String) : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.text = errorText
            info.hintText = hintText
        }
    }

    /**
     * Lets a caller bring the form back after showLoading(true) has hidden it.
     */
    fun reset() {
        showLoading(false)
    }

    /**
     * setupViews dereferences binding with !!, so it must run here, after onCreateView has
     * assigned it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Phone mode needs both a regex match and more than one character, so a single character never
     * switches the UI, whatever the pattern accepts.
     */
    private fun isValidPhoneInput(input: String): Boolean =
        Regex(RecaptchaDisclaimer.iMl("")).matches(input) && input.length > 1

    /**
     * Only hides the picker; countryCode and formattedCountryCode keep their last values and still
     * go into the login request.
     */
    private fun switchToEmailUI() {
        countryFlagPicker?.visibility = View.GONE
    }

    /**
     * Each call resets the country to the app locale's country and then shows the picker. Because
     * the text watcher calls this on every phone-like keystroke, the locale country is applied
     * again on each edit.
     */
    private fun switchToPhoneNumberUI() {
        context?.let { activityContext ->
            viewModel?.getCurrentAppLocale(activityContext)?.country?.let { updateCountry(it) }
        }
        countryFlagPicker?.visibility = View.VISIBLE
    }

    /**
     * Copies the form's child views into fields and attaches every listener. binding must be
     * non-null, which holds between onCreateView and onDestroyView.
     */
    private fun setupViews() {
        val viewBinding = binding!!
        emailEditText = viewBinding.loginForm.loginEmail
        mPasswordEditText = viewBinding.loginForm.loginPassword
        mEmailLayout = viewBinding.loginForm.emailHolder
        mPasswordLayout = viewBinding.loginForm.passwordHolder
        // Each input layout is passed to TouchAreaHelper with the minimum accessible button size
        // and the edit text it contains.
        val accessibilityMinButtonSize = resources.getDimensionPixelSize(R.dimen.accessibility_button_min_size)
        TouchAreaHelper.expandTouchArea(viewBinding.loginForm.usernameTextInputLayout, accessibilityMinButtonSize, viewBinding.loginForm.loginEmail)
        TouchAreaHelper.expandTouchArea(viewBinding.loginForm.passwordTextInputLayout, accessibilityMinButtonSize, viewBinding.loginForm.loginPassword)
        // The form root gets a minimum width from the dialog width dimension, so the dialog is
        // never narrower than that, even with short content.
        viewBinding.loginForm.rootView.minWidth = viewBinding.loginForm.rootView.resources.getDimensionPixelOffset(R.dimen.welcome_login_dialog_width)
        dialogLayout = viewBinding.loginForm.rootView
        loginButton = viewBinding.loginForm.loginActionBtn
        forgotPasswordButton = viewBinding.loginForm.loginActionForgotPass
        statusGroup = viewBinding.loginStatusGroup
        // The progress bar is found by id on the root view rather than through the binding.
        progressBar = viewBinding.rootView.findViewById(R.id.loading_view)
        statusMessage = viewBinding.loginStatusMessage
        showPasswordButton = viewBinding.loginForm.showPassword
        mPasswordInlineError = viewBinding.loginForm.passwordInlineError
        mEmailInlineError = viewBinding.loginForm.emailInlineError
        recaptchaDisclaimer = viewBinding.loginForm.recaptchaDisclaimer
        continueButton = viewBinding.loginForm.recaptchaDisclaimerCta
        countryFlagPicker = viewBinding.loginForm.countryPicker
        countryFlagPicker?.setOnClickListener { onView: View -> openCountrySelector(onView) }
        // The email field takes focus first. The holder's selected state is synced right away
        // because the focus listener is attached only on the next lines and would miss this
        // change.
        emailEditText?.requestFocus()
        if (mEmailLayout != null) mEmailLayout!!.isSelected = (emailEditText?.hasFocus() == true)
        emailEditText?.onFocusChangeListener = View.OnFocusChangeListener { view1: View?, hasFocus: Boolean -> onEmailFocusChanged(view1, hasFocus) }
        if (mPasswordLayout != null) mPasswordLayout!!.isSelected = mPasswordEditText?.hasFocus() == true
        mPasswordEditText?.onFocusChangeListener = View.OnFocusChangeListener { view1: View?, hasFocus: Boolean -> onPasswordFocusChanged(view1, hasFocus) }
        emailEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(textChars: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                text: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // Any edit clears an email error set by showErrorForStatus and restores the normal
                // background.
                mEmailInlineError?.visibility = View.GONE
                mEmailLayout?.setBackgroundResource(R.drawable.login_input_background)
                val enteredText = text.toString()
                // This check runs on every keystroke, so editing back to email-like text hides the
                // picker again.
                if (isValidPhoneInput(enteredText)) {
                    switchToPhoneNumberUI()
                } else {
                    switchToEmailUI()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        mPasswordEditText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Logs the incoming action id and key event at error level before deciding whether
                // to submit.
                Log.error(TAG, StringBuilder(RecaptchaDisclaimer.iMl("")).append(actionId).append(RecaptchaDisclaimer.iMl("")).append(event).toString())
                if (isImeSubmitAction(actionId)) {
                    attemptLogin()
                    return true
                }
                return false
            }

            // The listed action ids submit the form. Any other id returns false, which leaves the
            // action to the editor's default handling.
            private fun isImeSubmitAction(actionId: Int): Boolean =
                when (actionId) {
                    R.integer.ime_action_login,
                    EditorInfo.IME_NULL,
                    EditorInfo.IME_ACTION_DONE -> true

                    else -> false
                }

        })
        mPasswordEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(textChars: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                editableText: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // The inline error is cleared when the field is empty or reaches
                // MIN_PASSWORD_CHARS. With a limit of 4, typing "abc" keeps the error and "abcd"
                // hides it.
                if ((mPasswordEditText?.text?.length == 0) || (mPasswordEditText?.text ?: "").length >= MIN_PASSWORD_CHARS) {
                    mPasswordInlineError?.visibility = View.GONE
                    mPasswordLayout?.setBackgroundResource(R.drawable.login_input_background)
                }
                val enteredText = mPasswordEditText?.text.toString()
                // The show/hide button is visible only while there is text to reveal.
                if (enteredText.isNotEmpty()) {
                    showPasswordButton?.visibility = View.VISIBLE
                } else {
                    showPasswordButton?.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        showPasswordButton?.setOnClickListener { onView: View -> togglePasswordVisibility(onView) }
        // The button goes through the length check in validatePasswordAndLogin, while the keyboard
        // submit action calls attemptLogin directly.
        loginButton?.setOnClickListener { onView: View -> validatePasswordAndLogin(onView) }
        forgotPasswordButton?.setOnClickListener { onView: View -> openLoginHelp(onView) }
        viewBinding.loginForm.loginActionHelp.setOnClickListener { onView: View -> openExternalLink(onView) }
        // RecaptchaManager needs an activity. Without one it stays null, the disclaimer is hidden,
        // and attemptLogin's recaptcha request, and with it the login call, never happens.
        recaptchaManager = activity?.let { RecaptchaManager(it) }
        recaptchaDisclaimer?.visibility = if (recaptchaManager != null && recaptchaManager!!.canDoRecaptcha()) View.VISIBLE else View.GONE
        // Expanding the disclaimer hides the form through showRecoveryUI; the continue button
        // brings it back through showLoginFields.
        recaptchaDisclaimer?.onExpandListener = { showRecoveryUI() }
        continueButton?.setOnClickListener { onView: View -> showLoginFields(onView) }
    }

    /**
     * Finds every required child view and throws on the first one missing, then builds both
     * bindings and binds to the activity-scoped view model.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.login_layout, container, false)
        // A required child view that is missing fails with its resource name
        fun missingView(parent: View, id: Int) =
            NullPointerException(RecaptchaDisclaimer.iMl("") + parent.resources.getResourceName(id))
        val loginForm = ViewBindings.findChildViewById<View>(view, R.id.login_form)
            ?: throw missingView(view, R.id.login_form)
        val countryPicker = ViewBindings.findChildViewById<CountryFlagPicker>(loginForm, R.id.country_picker)
            ?: throw missingView(loginForm, R.id.country_picker)
        val emailHolder = ViewBindings.findChildViewById<LinearLayout>(loginForm, R.id.email_holder)
            ?: throw missingView(loginForm, R.id.email_holder)
        val emailInlineError = ViewBindings.findChildViewById<NetflixTextView>(loginForm, R.id.email_inline_error)
            ?: throw missingView(loginForm, R.id.email_inline_error)
        val loginActionBtn = ViewBindings.findChildViewById<NetflixTextButton>(loginForm, R.id.login_action_btn)
            ?: throw missingView(loginForm, R.id.login_action_btn)
        val loginActionForgotPass = ViewBindings.findChildViewById<NetflixTextButton>(loginForm, R.id.login_action_forgot_pass)
            ?: throw missingView(loginForm, R.id.login_action_forgot_pass)
        val loginActionHelp = ViewBindings.findChildViewById<NetflixTextButton>(loginForm, R.id.login_action_help)
            ?: throw missingView(loginForm, R.id.login_action_help)
        val loginEmail = ViewBindings.findChildViewById<TextInputEditText>(loginForm, R.id.login_email)
            ?: throw missingView(loginForm, R.id.login_email)
        val loginPassword = ViewBindings.findChildViewById<TextInputEditText>(loginForm, R.id.login_password)
            ?: throw missingView(loginForm, R.id.login_password)
        // The logo is looked up only to require that it exists; the reference is not kept.
        ViewBindings.findChildViewById<ImageView>(loginForm, R.id.logo)
            ?: throw missingView(loginForm, R.id.logo)
        val passwordHolder = ViewBindings.findChildViewById<LinearLayout>(loginForm, R.id.password_holder)
            ?: throw missingView(loginForm, R.id.password_holder)
        val passwordInlineError = ViewBindings.findChildViewById<NetflixTextView>(loginForm, R.id.password_inline_error)
            ?: throw missingView(loginForm, R.id.password_inline_error)
        val passwordTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(loginForm, R.id.password_text_input_layout)
            ?: throw missingView(loginForm, R.id.password_text_input_layout)
        val disclaimer = ViewBindings.findChildViewById<RecaptchaDisclaimer>(loginForm, R.id.recaptcha_disclaimer)
            ?: throw missingView(loginForm, R.id.recaptcha_disclaimer)
        val disclaimerCta = ViewBindings.findChildViewById<NetflixTextButton>(loginForm, R.id.recaptcha_disclaimer_cta)
            ?: throw missingView(loginForm, R.id.recaptcha_disclaimer_cta)
        val showPassword = ViewBindings.findChildViewById<NetflixTextButton>(loginForm, R.id.show_password)
            ?: throw missingView(loginForm, R.id.show_password)
        val usernameTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(loginForm, R.id.username_text_input_layout)
            ?: throw missingView(loginForm, R.id.username_text_input_layout)
        // Arguments must follow the LoginFormBinding constructor order exactly. Several of them
        // share a type, so a swapped pair would still compile.
        val formBinding = LoginFormBinding(loginForm as ConstraintLayout, countryPicker, emailHolder, emailInlineError,
            loginActionBtn, loginActionForgotPass, loginActionHelp, loginEmail, loginPassword, passwordHolder,
            passwordInlineError, passwordTextInputLayout, disclaimer, disclaimerCta, showPassword, usernameTextInputLayout)
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.login_status_group)
            ?: throw missingView(view, R.id.login_status_group)
        val netflixTextView = ViewBindings.findChildViewById<NetflixTextView>(view, R.id.login_status_message)
            ?: throw missingView(view, R.id.login_status_message)
        binding = LoginLayoutBinding(view as FrameLayout, formBinding, linearLayout, netflixTextView)
        // Replaces the dialog window's default background with a transparent one, so only the
        // layout itself is drawn.
        dialog?.window
            ?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        val activity = activity
        activity?.let {
            // The view model is obtained from the activity's store, so it outlives this dialog and
            // is shared with any other caller using the same activity and factory.
            viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity)).get(
                SdkAuthViewModel::class.java)
            // Both observers use the fragment itself as lifecycle owner. Navigation events go to
            // handleEvent and country changes go to onCountryCodeChanged.
            viewModel?.navigateTo?.observe(this@LoginDialogFragment, Observer<SdkAuthViewModel.Event> { event: SdkAuthViewModel.Event? -> handleEvent(event) })
            viewModel?.currentCountryCode?.observe(this, Observer { countryCode: PhoneCode? -> onCountryCodeChanged(countryCode) })
        }
        return binding!!.rootView
    }

    /**
     * Acts only on ShowError events. Every such event is logged as a failed password sign-in, and
     * only four statuses also show an inline error.
     */
    private fun handleEvent(event: SdkAuthViewModel.Event?) {
        when (event) {
            is SdkAuthViewModel.Event.ShowError -> {
                // A missing status is treated as GENERIC_FAILURE, which shows no inline error but
                // is still logged.
                val status: Status = event.status ?: StatusConstants.GENERIC_FAILURE
                when (status) {
                    StatusConstants.ACCOUNT_NOT_FOUND_EMAIL -> showErrorForStatus(StatusCode.ACCOUNT_NOT_FOUND_EMAIL)
                    StatusConstants.INCORRECT_PASSWORD -> showErrorForStatus(StatusCode.INCORRECT_PASSWORD)
                    StatusConstants.ACCOUNT_NOT_FOUND_PHONE -> showErrorForStatus(StatusCode.ACCOUNT_NOT_FOUND_PHONE)
                    StatusConstants.NO_PASSWORD -> showErrorForStatus(StatusCode.NO_PASSWORD)
                }
                // The logged error details carry the numeric code value and the enum name of the
                // status code.
                val status1 = status.statusCode
                Logger.logEvent(
                    SignedInFailedWithErrors(
                        ErrorDetails(
                            status1.value.toString(),
                            status1.name,
                            true,
                            null,
                            null,
                        ), AuthType.password
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * A null code is ignored and the current country stays in place.
     */
    private fun onCountryCodeChanged(countryCode: PhoneCode?) {
        countryCode?.let { updateCountry(it.id) }
    }

    // Dispatches on the status code's ordinal to the matching inline error
    private fun showErrorForStatus(status: StatusCode) {
        // Ordinals 13 and 105 both show the phone-not-found message, 14 to 16 the email-not-found
        // message, and 17 and 18 the two password messages. Any other status is only logged.
        when (status.ordinal) {
            13 -> {
                mEmailInlineError?.visibility = View.VISIBLE
                mEmailLayout?.setBackgroundResource(R.drawable.login_input_error_background)
                mEmailInlineError?.setText(R.string.error_account_not_found_phone_inline)
                // The delegate makes a screen reader announce the error together with the field
                // label. No shown code removes it after the text changes.
                emailEditText?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(
                    resources.getString(R.string.error_account_not_found_phone_inline), resources.getString(R.string.login_email_or_phone_label)))
                // Focus moves to the field in error.
                emailEditText?.requestFocus()
            }

            14, 15, 16 -> {
                mEmailInlineError?.visibility = View.VISIBLE
                mEmailLayout?.setBackgroundResource(R.drawable.login_input_error_background)
                mEmailInlineError?.setText(R.string.error_account_not_found_email_inline)
                emailEditText?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(
                    resources.getString(R.string.error_account_not_found_email_inline), resources.getString(R.string.login_email_or_phone_label)))
                emailEditText?.requestFocus()
            }

            17 -> {
                mPasswordInlineError?.visibility = View.VISIBLE
                mPasswordLayout?.setBackgroundResource(R.drawable.login_input_error_background)
                mPasswordInlineError?.setText(R.string.error_incorrect_password_inline)
                mPasswordEditText?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(
                    resources.getString(R.string.error_incorrect_password_inline), resources.getString(R.string.login_password_label)))
                mPasswordEditText?.requestFocus()
            }

            18 -> {
                mPasswordInlineError?.visibility = View.VISIBLE
                mPasswordLayout?.setBackgroundResource(R.drawable.login_input_error_background)
                mPasswordInlineError?.setText(R.string.label_no_password_inline_error)
                mPasswordEditText?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(
                    resources.getString(R.string.label_no_password_inline_error), resources.getString(R.string.login_password_label)))
                mPasswordEditText?.requestFocus()
            }

            105 -> {
                mEmailInlineError?.visibility = View.VISIBLE
                mEmailLayout?.setBackgroundResource(R.drawable.login_input_error_background)
                mEmailInlineError?.setText(R.string.error_account_not_found_phone_inline)
                emailEditText?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(
                    resources.getString(R.string.error_account_not_found_phone_inline), resources.getString(R.string.login_email_or_phone_label)))
                emailEditText?.requestFocus()
            }

            else -> Log.debug(TAG, StringBuilder(RecaptchaDisclaimer.iMl("")).append(status.name).toString())
        }
    }

    /**
     * Starts the help intent only when some activity resolves it, so startActivity is never called
     * without a handler. With no attached activity it does nothing.
     */
    private fun openLoginHelp(onView: View) {
        val intent = Intent(RecaptchaDisclaimer.iMl(""), getLoginHelpUrl())
        val activity = activity
        activity?.let {
            val packageManager = it.packageManager
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Hides every form field, button and inline error, leaves only the continue button visible,
     * and dismisses the keyboard.
     */
    private fun showRecoveryUI() {
        mEmailLayout?.visibility = View.GONE
        mPasswordLayout?.visibility = View.GONE
        loginButton?.visibility = View.GONE
        forgotPasswordButton?.visibility = View.GONE
        mEmailInlineError?.visibility = View.GONE
        mPasswordInlineError?.visibility = View.GONE
        continueButton?.visibility = View.VISIBLE
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * Keeps the email holder's selected state matching the edit text's focus.
     */
    private fun onEmailFocusChanged(view: View?, hasFocus: Boolean) {
        if (mEmailLayout != null) mEmailLayout!!.isSelected = hasFocus
    }

    /**
     * Reads focus from the edit text itself rather than the listener argument; for this listener
     * the two agree.
     */
    private fun onPasswordFocusChanged(view: View?, hasFocus: Boolean) {
        mPasswordLayout?.isSelected = mPasswordEditText?.hasFocus() == true
    }

    /**
     * true shows the status group and progress bar and hides the form; false does the reverse.
     */
    private fun showLoading(flag: Boolean) {
        statusGroup?.visibility = if (flag) View.VISIBLE else View.GONE
        progressBar?.visibility = if (flag) View.VISIBLE else View.GONE
        dialogLayout?.visibility = if (flag) View.GONE else View.VISIBLE
    }

    /**
     * For code "us", a loaded country whose altName is "US" matches because case is ignored, and
     * the formattedCountryCode of a PhoneCode built from it is stored. With no loaded countries or
     * no match, formattedCountryCode becomes null while countryCode still changes.
     */
    private fun updateCountry(countryCode: String) {
        this.countryCode = countryCode
        formattedCountryCode = viewModel?.countries?.value?.firstOrNull { countryCode.equals(it.altName, ignoreCase = true) }?.let {
            it.altName?.let { id -> PhoneCode(id, it.name, it.record?.name ?: "").formattedCountryCode }
        }
        // The flag is updated from the raw code even when no loaded country matched.
        countryFlagPicker?.updateFlag(countryCode)
    }

    /**
     * Uses the same resolve check as openLoginHelp but targets the cached loginHelpUri; with no
     * activity it returns without doing anything.
     */
    private fun openExternalLink(onView: View) {
        val intent = Intent(RecaptchaDisclaimer.iMl(""), loginHelpUri)
        activity
            ?.also { activity ->
                if (intent.resolveActivity(activity.packageManager) != null) {
                    startActivity(intent)
                }

            }
        ?: return
    }

    /**
     * Called from the password-required dialog's first button. It starts the help intent only if
     * the given activity's package manager resolves it.
     */
    private fun showPasswordHelp(str: String, baseActivity: SdkBaseActivity) {
        val intent = Intent(RecaptchaDisclaimer.iMl(""), getLoginHelpUrl())
        val packageManager = baseActivity.packageManager
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Checks both fields. When neither is blank, it shows the loading state and asks for a
     * recaptcha; the actual login call is made only from the recaptcha callback.
     */
    private fun attemptLogin() {
        var clearFocus: Boolean
        var focusView: View?
        emailEditText?.error = null
        mPasswordEditText?.error = null
        val emailEditTextStr = emailEditText?.text.toString()
        email = emailEditTextStr
        val passwordEditTextStr = mPasswordEditText?.text.toString()
        // A blank password opens a service agent dialog that offers password help or a retry, and
        // marks the password field to receive focus.
        if (StringUtils.isBlank(passwordEditTextStr)) {
            mPasswordInlineError?.text = getString(R.string.label_password_inline_error)
            val passwordField = mPasswordEditText
            passwordField?.let {
                KeyboardUtils.hideKeyboard(it)
            }
            val baseActivity = requireActivity() as SdkBaseActivity
            baseActivity.displayServiceAgentDialog(getString(R.string.label_password_required), getString(R.string.description_password_required_to_play), getString(R.string.error_cta_create_password), { showPasswordHelp(emailEditTextStr, baseActivity) }, getString(R.string.error_cta_try_again), null, false)
            focusView = passwordField
            clearFocus = true
        } else {
            focusView = null
            clearFocus = false
        }
        // The identifier is checked second, so when both fields are blank it overwrites focusView
        // and receives the focus.
        if (StringUtils.isBlank(emailEditTextStr)) {
            mEmailInlineError?.text = getString(R.string.invalid_email)
            focusView = emailEditText
            clearFocus = true
        }
        // Any failed check stops here, before the loading state is shown or the view model is
        // called.
        if (clearFocus) {
            Log.debug(TAG, RecaptchaDisclaimer.iMl(""))
            focusView?.requestFocus()
            return
        }
        // The keyboard is hidden before the form is swapped for the progress view.
        statusMessage?.setText(R.string.login_progress_signing_in)
        mPasswordEditText?.let {
            KeyboardUtils.hideKeyboard(it)
        }
        showLoading(true)
        Log.debug(TAG, StringBuilder(RecaptchaDisclaimer.iMl("")).append(recaptchaManager?.canDoRecaptcha()).toString())
        recaptchaManager?.getRecaptcha(object : RecaptchaManager.RecaptchaResponseCallback {
            override fun onRecaptchaResponse(recaptchaResponse: RecaptchaManager.RecaptchaResponse) {
                viewModel?.let {
                    // The request carries the identifier, the password, both country values set by
                    // updateCountry, and the recaptcha time, token and error. It is sent whatever
                    // the recaptcha response holds.
                    it.login(LoginParams(emailEditTextStr, passwordEditTextStr, formattedCountryCode, countryCode, false, recaptchaResponse.responseTime, recaptchaResponse.token,
                        recaptchaResponse.error, 5))
                }
            }
        })
    }

    /**
     * Reverses showRecoveryUI for the form controls, while the inline errors stay hidden until
     * they are shown again. It also sets up the disclaimer's clickable learn-more part.
     */
    private fun showLoginFields(onView: View) {
        mEmailLayout?.visibility = View.VISIBLE
        mPasswordLayout?.visibility = View.VISIBLE
        loginButton?.visibility = View.VISIBLE
        forgotPasswordButton?.visibility = View.VISIBLE
        continueButton?.visibility = View.GONE
        recaptchaDisclaimer?.setupClickableLearnMore()
    }

    /**
     * Checking for an existing fragment with the tag prevents a second selector from opening while
     * one is shown. The selector starts from the view model's current code and falls back to the
     * locale country.
     */
    private fun openCountrySelector(v: View) {
        val localActivity = activity ?: return
        val fragmentManager = localActivity.supportFragmentManager
        val tagName = RecaptchaDisclaimer.iMl("")
        if (fragmentManager.findFragmentByTag(tagName) == null) {
            val currentCountry = viewModel?.currentCountryCode?.value?.id ?: viewModel?.getCurrentAppLocale(localActivity)?.country
            CountrySelectorTakeoverDialogFragment.newInstance(currentCountry).show(fragmentManager, tagName)
        }
    }

    /**
     * Removing the transformation method shows plain text and restoring
     * PasswordTransformationMethod masks it again. In both branches the cursor is moved to the end
     * of the text.
     */
    private fun togglePasswordVisibility(onView: View) {
        if (!passwordVisible) {
            mPasswordEditText?.transformationMethod = null
            mPasswordEditText?.text?.let {mPasswordEditText?.setSelection(it.length)}
            val str = getString(R.string.login_password_hide_label)
            showPasswordButton?.text = str
            passwordVisible = true
            return
        }
        mPasswordEditText?.transformationMethod = PasswordTransformationMethod()
        mPasswordEditText?.text?.let {mPasswordEditText?.setSelection(it.length)}
        val str2 = getString(R.string.login_password_show_label)
        showPasswordButton?.text = str2
        passwordVisible = false
    }

    /**
     * Marks the password field in error when it is shorter than MIN_PASSWORD_CHARS, for example
     * three characters with a limit of 4. attemptLogin is then called in either case and stops
     * only on blank fields.
     */
    private fun validatePasswordAndLogin(onView: View) {
        val passwordEditTextStr = mPasswordEditText?.text.toString()
        if (passwordEditTextStr.length < MIN_PASSWORD_CHARS) {
            mPasswordInlineError?.visibility = View.VISIBLE
            mPasswordLayout?.setBackgroundResource(R.drawable.login_input_error_background)
            mPasswordLayout?.requestFocus()
                // This delegate sets only the hint, so the node text stays the field's own
                // content.
                mPasswordEditText?.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.hintText =
                        this@LoginDialogFragment.resources.getString(R.string.label_password_inline_error)
                }
            })
        }
        attemptLogin()
    }

    /**
     * The binding is cleared so it is not held after the view is destroyed; setupViews would throw
     * if called after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Shared limit for the password watcher's error clearing and for the login button's length
         * check.
         */
        const val MIN_PASSWORD_CHARS = 4
        val TAG: String = RecaptchaDisclaimer.iMl("")
        /**
         * Parsed once here, while getLoginHelpUrl parses its string again on every call.
         */
        private val loginHelpUri: Uri = Uri.parse(RecaptchaDisclaimer.iMl(""))

        fun getLoginHelpUrl(): Uri {
            return Uri.parse(RecaptchaDisclaimer.iMl(""))
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
        Log.debug(TAG, StringBuilder(RecaptchaDisclaimer.iMl("")).append(paused).toString())
    }

    /**
     * Each resume puts focus back in the identifier field.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        emailEditText?.requestFocus()
    }
}
