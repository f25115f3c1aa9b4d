/*
 * Runs a screen where the user creates or edits a public game handle, checks each typed value and
 * saves the result. The view model is shared with the host activity and sends profile data,
 * suggested handles, suggest-button state, tooltip flags and availability or save results, which
 * this fragment draws. Each text change goes through checkHandleAvailability: length and
 * character-pattern errors are shown locally, and valid new values go to the view model for a
 * network check. Saving disables the button until onSetHandleResult re-enables it, and a
 * successful save finishes the activity with RESULT_OK. The nested listeners call back into the
 * fragment's private methods.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.game.ErrorType
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment
import com.netflix.mediaclient.ui.widget.tooltip.HawkinsTooltip
import com.netflix.mediaclient.ui.widget.tooltip.showTooltip
import com.netflix.mediaclient.util.ConnectionUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.FragmentIdentityBinding
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import app.handle.status.HandleRequestStatus
import app.network.StatusConstants
import app.nav.NavSessionUtils
import events.ClEventRecorder
import events.ClEventReporter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class IdentityFragment : NetflixFragment() {
    companion object {
        const val TAG: String = ""

        fun newInstance() = IdentityFragment()

    }

    /**
     * Set in onCreateView; any method reading it before the view exists throws because the
     * property is not yet initialized.
     */
    private lateinit var binding: FragmentIdentityBinding
    /**
     * Scoped to the activity, not the fragment, so suggestions, typed text and pending jobs
     * outlive a recreated fragment view.
     */
    private lateinit var viewModel: IdentityViewModel
    /**
     * Delayed job that shows the loading view only if an availability check is still running after
     * delayDuration; availability results and new input cancel it.
     */
    private var handleCheckJob: Job? = null
    private val delayDuration = 1.toDuration(DurationUnit.SECONDS)
    private val clRecorder = ClEventRecorder()
    private val clReporter = ClEventReporter(clRecorder)
    private lateinit var overlayManager: ComposeViewOverlayManager
    /**
     * True while the user has no saved handle, so the screen is in create mode; it is sent with
     * suggest and save requests and picks the analytics view for Learn more.
     */
    private var suggestingHandle = false
    /**
     * When true, onNetworkChange reruns the current check; checkHandleAvailability resets it to
     * false at the end of every run.
     */
    private var suppressNetworkRevalidation = false
    /**
     * Controls whether onProfileLoaded may overwrite the input field. A restored fragment keeps
     * the user's text instead of reloading the saved handle.
     */
    private var firstLoad = true
    private var userProfile: UserProfile? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIdentityBinding.inflate(inflater, container, false).also { binding ->
            val activity = requireActivity()
            viewModel =
                ViewModelProvider(activity, IdentityViewModelFactory())
                    .get(IdentityViewModel::class.java)
            overlayManager = ComposeViewOverlayManager(activity)
            // A null bundle means a fresh start rather than recreation after a configuration
            // change or process restore.
            if (savedInstanceState == null) {
                firstLoad = true
            } else {
                firstLoad = false
            }
            // The observers are attached before fetchProfilesList so that the profile it loads
            // reaches onProfileLoaded.
            with(viewModel) {
                uiEvents.observe(viewLifecycleOwner) { onViewEvent(it) }
                profile.observe(viewLifecycleOwner) { onProfileLoaded(it) }
                fetchProfilesList()
                suggestedHandle.observe(viewLifecycleOwner) { onSuggestedHandleChanged(it) }
                showSuggestHandleTooltip.observe(viewLifecycleOwner) { onShowSuggestTooltipChanged(it) }
            }
            binding.handleToolbar.setNavigationOnClickListener { onNavigateBack(it) }
            binding.handleCreationButton.setOnClickListener { onSaveClicked(it) }
            // Limits the layout's counter to the same maximum that checkHandleAvailability
            // enforces.
            binding.handleTextInputLayout.counterMaxLength = viewModel.maxLength
            binding.suggestHandleButton.let { button ->
                viewModel.suggestHandleState.observe(viewLifecycleOwner) { state ->
                    updateSuggestButton(
                        button,
                        state
                    )
                }
                button.setOnClickListener { onSuggestClicked(it) }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes the navigation render session once the view exists, but only while the fragment
        // is still attached to a context.
        context?.let { c -> NavSessionUtils.endRenderSession(c, RenderCompletionReason.LAUNCH_REQUEST) }
    }

    private fun setupInputFocusListener() {
        binding.handleInputField.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> onInputFocusChanged(view, hasFocus) }
    }

    private fun onInputFocusChanged(view: View, hasFocus: Boolean) {
        // A null Editable counts as not empty here, which gives the padding used for text or
        // focus.
        updateInputPadding(binding.handleInputField.text?.isEmpty() ?: false, hasFocus)
    }

    private fun onNavigateBack(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Any state other than ENABLED or DISABLED, including null before the view model emits one,
     * hides the button completely.
     */
    private fun updateSuggestButton(button: AppCompatImageButton, state: IdentityViewModel.SuggestHandleState?) {
        when (state) {
            IdentityViewModel.SuggestHandleState.ENABLED -> {
                button.isEnabled = true
                button.visibility = View.VISIBLE
            }
            IdentityViewModel.SuggestHandleState.DISABLED -> {
                button.isEnabled = false
                button.visibility = View.VISIBLE
            }
            else -> {
                button.isEnabled = false
                button.visibility = View.GONE
            }
        }
    }

    private fun onShowSuggestTooltipChanged(shown: Boolean?) {
        if (shown == true) {
            val anchor = binding.suggestHandleButton
            // The tooltip needs the anchor's measured position, so an unmeasured button postpones
            // it until the next global layout pass.
            if (anchor.isLaidOut) {
                showSuggestTooltip(anchor)
            } else {
                anchor.viewTreeObserver.addOnGlobalLayoutListener(
                    ShowSuggestTooltipListener(
                        anchor,
                        this
                    )
                )
            }
        }
    }

    /**
     * Styles a top-positioned tooltip above the suggest button. Its dismissal is reported back to
     * the view model through suggestHandleTooltipShown.
     */
    private fun showSuggestTooltip(anchor: View) {
        overlayManager.showTooltip(
            anchor,
            style = HawkinsTooltip.Style(
                theme = Theme.b,
                padding = 4.dp,
                horizontalOffset = 0.dp,
                verticalOffset = 0.dp,
                position = HawkinsTooltip.Position.Top,
                caretOffset = 0.dp,
                elevation = 0.dp
            ),
            onDismiss = {
                viewModel.suggestHandleTooltipShown()
            },
            content = { _, _ -> }
        )
    }

    private fun onViewEvent(it: IdentityViewModel.Event) {
        when (it) {
            is IdentityViewModel.Event.HandleAvailabilityResult -> {
                // A result has arrived, so the delayed loading-view job must not fire afterwards.
                handleCheckJob?.cancel()
                val status = it.status
                if (status != null) {
                    when (status.status()) {
                        HandleRequestStatus.SUCCESS -> {
                            showHandleAvailable()
                        }
                        // Network and server failures use HIDE_ERROR, which shows no local message
                        // and leaves the save button enabled. A temporary failure therefore does
                        // not block saving.
                        HandleRequestStatus.NO_NETWORK,
                        HandleRequestStatus.SERVER_ERROR,
                        HandleRequestStatus.UNKNOWN_ERROR -> {
                            showHandleCheckError(status, IdentityViewModel.HandleCheckError.HIDE_ERROR)
                        }
                        HandleRequestStatus.INVALID_INPUT -> {
                            showHandleCheckError(
                                status,
                                IdentityViewModel.HandleCheckError.INVALID_CHAR
                            )
                        }
                        else -> {
                            showHandleCheckError(
                                status,
                                IdentityViewModel.HandleCheckError.NOT_AVAILABLE
                            )
                        }
                    }
                }
            }
            is IdentityViewModel.Event.SetHandleResult -> {
                onSetHandleResult(it.status)
            }
        }
    }

    /**
     * Runs on every profile emission, including null. Only the first load of a fresh fragment
     * fills the field and starts a suggestion. The button text, title and description follow
     * whether a saved handle exists.
     */
    private fun onProfileLoaded(it: UserProfile?) {
        userProfile = it
        if (it != null) {
            if (firstLoad) {
                // setText happens before the text watcher is attached below, so the saved handle
                // does not trigger a network check on its own.
                binding.handleInputField.setText(it.fullHandle)
                updateInputPadding(it.fullHandle.isNullOrEmpty(), false)
                if (it.fullHandle.isNullOrEmpty()) {
                    suggestingHandle = true
                    // With no saved handle, a suggestion is requested immediately so the field
                    // starts with a candidate.
                    viewModel.suggestHandle(false, true)
                } else {
                    suggestingHandle = false
                    viewModel.enableSuggestHandle()
                }
            }
            binding.handleCreationButton.text = getText(
                if (it.fullHandle.isNullOrEmpty()) {
                    R.string.handle_creation_button_text
                } else R.string.manage_handle_save_button
            )

            val stringId = if (it.fullHandle.isNullOrEmpty())
                R.string.create_game_handle_title else R.string.manage_game_handle_title
            val title = getText(stringId)
            binding.handleTitle.apply {
                contentDescription = title
                text = title
            }
        }
        // Reads the stored userProfile rather than the parameter, so a null emission falls back to
        // the creation description with an empty profile name.
        val textId =
            if (userProfile?.fullHandle.isNullOrEmpty()) R.string.handle_creation_description_text else R.string.handle_management_description_text
        binding.handleDesc.text =
            Html.fromHtml(
                getString(textId, userProfile?.profileName ?: ""),
                Html.FROM_HTML_MODE_LEGACY
            )

        // Attached on each call; from then on every edit, including suggestions set by
        // onSuggestedHandleChanged, runs through checkHandleAvailability.
        binding.handleInputField.addTextChangedListener(TextChangedListener(this))
        setupInputFocusListener()
        setLearnMoreListener(it?.avatarUrl, it?.profileName)
    }

    private fun onSuggestedHandleChanged(it: String) {
        // Empty suggestions are ignored so a blank emission cannot wipe what the user typed.
        if (it.isNotEmpty()) {
            binding.handleInputField.setText(it)
            updateInputPadding(it.isEmpty(), binding.handleInputField.hasFocus())
        }
    }

    private fun onSuggestClicked(view: View) {
        viewModel.suggestHandle(true, suggestingHandle)
    }

    private fun onSaveClicked(view: View) {
        // Without a connection no request is sent; a NO_NETWORK result is built locally and goes
        // through the same handler as a server reply.
        if (ConnectionUtils.isConnected(activity)) {
            viewModel.setHandle(binding.handleInputField.text.toString(), suggestingHandle)
            binding.handleCreationButton.isEnabled = false
            binding.loadingIndicator.visibility = View.VISIBLE
            // A zero horizontal text scale hides the label while keeping the button's size, so the
            // loading indicator can take its place.
            binding.handleCreationButton.textScaleX = 0f
        } else {
            onSetHandleResult(
                SetHandleRequest.Result(
                    HandleRequestStatus.NO_NETWORK,
                    null,
                    null
                )
            )
        }
    }

    /**
     * Undoes the saving state set by onSaveClicked before looking at the status. That way even a
     * null result leaves the button usable again.
     */
    private fun onSetHandleResult(status: SetHandleRequest.Result?) {
        binding.handleCreationButton.isEnabled = true
        binding.loadingIndicator.visibility = View.GONE
        binding.handleCreationButton.textScaleX = 1f
        if (status == null) {
            return
        }
        when (status.status()) {
            HandleRequestStatus.SUCCESS -> {
                // Tells the caller the handle was saved, then closes the screen.
                activity?.setResult(Activity.RESULT_OK, Intent())
                activity?.finish()
            }

            HandleRequestStatus.NO_NETWORK -> {
                showErrorDialog(
                    getString(R.string.error_no_network_title),
                    getString(R.string.error_no_network_message)
                )
                // Every failure branch shows a dialog and also logs a network error with a status
                // code, or with the server alert's message.
                clReporter.logError(
                    ErrorType.network,
                    IdentityViewModel.decodeString(""),
                    StatusConstants.noNetwork.statusCode.value.toString()
                )
            }

            HandleRequestStatus.SERVER_ERROR,
            HandleRequestStatus.UNKNOWN_ERROR -> {
                showErrorDialog(
                    getString(R.string.error_login_failure_unknown_title),
                    getString(R.string.error_login_failure_unknown_message),
                )
                clReporter.logError(
                    ErrorType.network,
                    IdentityViewModel.decodeString(""),
                    StatusConstants.unknownFailure.statusCode.value.toString()
                )
            }

            else -> {
                // Errors described by the server show its alert text; the log falls back to "-1"
                // when the alert has no message.
                showAlertDialog(status.alertFields())
                clReporter.logError(
                    ErrorType.network,
                    IdentityViewModel.decodeString(""),
                    status.alertFields()?.message ?: (-1).toString()
                )
            }
        }
    }

    /**
     * Writes the text to both the separate helper view and the input layout. The layout's helper
     * and error slots are cleared against each other so only one is visible.
     */
    private fun showHandleMessage(message: String, isError: Boolean) {
        binding.handleHelperText.text = message
        if (isError) {
            binding.handleTextInputLayout.helperText = null
            binding.handleTextInputLayout.error = message
        } else {
            binding.handleTextInputLayout.helperText = message
            binding.handleTextInputLayout.error = null
        }
    }

    private fun setLearnMoreListener(avatar: String?, profile: String?) {
        // Logs the selection under the create or edit view, depending on suggestingHandle, then
        // opens the interstitial with the avatar and profile name captured when the listener was
        // set.
        binding.learnMoreButton.setOnClickListener {
            clRecorder.logEvent(
                Selected(
                    AppView.learnMoreButton,
                    if (suggestingHandle) {
                        AppView.createPublicHandle
                    } else {
                        AppView.editPublicHandle
                    },
                    CommandValue.LearnMoreCommand,
                    null
                )
            )
            activity?.let {
                InterstitialDialogFragment.newInstance(
                    avatar,
                    profile
                ).show(
                    it.supportFragmentManager,
                    IdentityViewModel.decodeString("")
                )
            }
        }
    }

    private fun showAlertDialog(errorData: AlertFields?) {
        // The dialog API lives on the host activity type; any other host shows nothing.
        if (activity is NetflixActivity) {
            val title = errorData?.header?.localizedStringFields?.value
                ?: getString(R.string.handle_error_dialog_title)
            var message = errorData?.body?.localizedStringFields?.value
                ?: getString(R.string.handle_error_dialog_message_generic)
            // The alert message carries a numeric code; only -200, -201 and -202 map to a system
            // code that is appended to the body. For example, "-201" adds a separator and the
            // formatted HANDLE_ERROR_201 code.
            val systemCode = when (errorData?.message?.toInt()) {
                -200 -> StatusCode.HANDLE_ERROR_200
                -201 -> StatusCode.HANDLE_ERROR_201
                -202 -> StatusCode.HANDLE_ERROR_202
                else -> null
            }
            if (systemCode != null) {
                message += StringUtils.systemProperty +
                    getString(R.string.error_code, systemCode.toString())
            }
            val cta = errorData?.cta?.title?.localizedStringFields?.value ?: getString(R.string.label_ok)
            (activity as NetflixActivity).displayServiceAgentDialog(
                title,
                message,
                cta,
                { },
                true
            )
        }
    }

    /**
     * Validates the input in order: empty, too short, too long, then the character pattern, and
     * only then asks the server. Earlier pending suggestion and availability work is cancelled
     * first so stale results cannot overwrite the current text.
     */
    private fun checkHandleAvailability(inputText: String) {
        binding.handleTextCounter.text =
            getString(R.string.handle_character_counter, inputText.length.toString())
        viewModel.cancelSuggestHandleJob()
        viewModel.cancelHandleAvailabilityCheck()
        when (inputText.length) {
            // An empty field clears all feedback and disables saving without sending any request.
            0 -> {
                viewModel.cancelHandleAvailabilityCheck()
                resetHandleState()
            }
            in 1..viewModel.minLength - 1 -> {
                viewModel.startValidateInputCLSession()
                val status = CheckHandleAvailabilityRequest.Result(
                    HandleRequestStatus.INVALID_INPUT,
                    viewModel.createAlertFieldsWithErrorCodeForCL((-200).toString())
                )
                showHandleCheckError(status, IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT)
                viewModel.endValidateInputCLSession(status)
            }
            in viewModel.maxLength + 1..Int.MAX_VALUE -> {
                val status = CheckHandleAvailabilityRequest.Result(
                    HandleRequestStatus.INVALID_INPUT,
                    viewModel.createAlertFieldsWithErrorCodeForCL((-200).toString())
                )
                viewModel.startValidateInputCLSession()
                showHandleCheckError(status, IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED)
                viewModel.endValidateInputCLSession(status)
            }
            else -> {
                if (viewModel.regex.matches(inputText)) {
                    // Re-entering the current saved handle, ignoring case, counts as available
                    // without a server round trip.
                    if (userProfile?.fullHandle?.equals(inputText, true) == true) {
                        showHandleAvailable()
                    } else {
                        // Any earlier loading timer is cancelled before a new one starts. Only the
                        // latest check can reveal the loading view.
                        handleCheckJob?.cancel()
                        resetHandleState()
                        handleCheckJob =
                            viewLifecycleOwner.lifecycleScope.launch {
                                // The loading view only shows when the check takes longer than the delay
                                delay(delayDuration)
                                binding.loadingView?.visibility = View.VISIBLE
                            }
                        viewModel.checkHandleAvailability(inputText)
                    }
                } else {
                    // Text of valid length that fails the view model's regex is rejected locally
                    // as invalid characters.
                    val status = CheckHandleAvailabilityRequest.Result(
                        HandleRequestStatus.INVALID_INPUT,
                        viewModel.createAlertFieldsWithErrorCodeForCL((-200).toString())
                    )
                    viewModel.startValidateInputCLSession()
                    showHandleCheckError(status, IdentityViewModel.HandleCheckError.INVALID_CHAR)
                    viewModel.endValidateInputCLSession(status)
                }
            }
        }
        suppressNetworkRevalidation = false
    }

    /**
     * Returns the field to its neutral look and disables saving until a check passes.
     */
    private fun resetHandleState() {
        showHandleMessage("", false)
        binding.handleHelperText.setTextColor(resources.getColor(R.color.primary_text_color, null))
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_text_background)
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = false
    }

    private fun showHandleAvailable() {
        showHandleMessage(getString(R.string.handle_available_text), false)
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_available_background)
        binding.handleHelperText.setTextColor(
            resources.getColor(
                R.color.handle_input_text_border_available,
                null
            )
        )
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = true
    }

    /**
     * Localized body text from the server takes priority. Only when it is missing does the local
     * error kind choose a message, with the length limits put into the too-long and too-short
     * strings.
     */
    private fun showHandleCheckError(
        status: CheckHandleAvailabilityRequest.Result,
        handleCheckError: IdentityViewModel.HandleCheckError
    ) {
        val message =
            status.alertFields()?.body?.localizedStringFields?.value
                ?: when (handleCheckError) {
                    IdentityViewModel.HandleCheckError.INVALID_CHAR -> getString(R.string.handle_error_invalid_character)
                    IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED -> getString(
                        R.string.handle_error_dialog_message_long,
                        viewModel.maxLength
                    )
                    IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT -> getString(
                        R.string.handle_error_dialog_message_short,
                        viewModel.minLength
                    )
                    IdentityViewModel.HandleCheckError.HIDE_ERROR -> ""
                    else -> getString(R.string.handle_error_not_available)
                }
        showHandleMessage(message, true)
        // HIDE_ERROR still writes its possibly empty message through the error slot but skips the
        // red styling, so saving stays possible.
        if (handleCheckError != IdentityViewModel.HandleCheckError.HIDE_ERROR) {
            binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_error_background)
            binding.handleHelperText.setTextColor(
                resources.getColor(
                    R.color.handle_input_text_border_error,
                    null
                )
            )
            binding.handleCreationButton.isEnabled = false
        } else {
            binding.handleCreationButton.isEnabled = true
        }
        binding.loadingView?.visibility = View.GONE
    }

    /**
     * Casts the activity without checking its type. The two-argument dialog call here has no CTA
     * text, unlike showAlertDialog.
     */
    private fun showErrorDialog(title: String?, message: String) {
        (activity as NetflixActivity).displayServiceAgentDialog(
            title ?: getString(R.string.handle_error_dialog_title),
            message,
            { },
            true
        )
    }

    /**
     * Swaps the vertical padding by state: an empty, unfocused field gets 2dp on top and 8dp
     * below, and otherwise 8dp on top and 2dp below. Sides stay at 16dp. Values are converted with
     * system display metrics.
     */
    private fun updateInputPadding(isEmpty: Boolean, hasFocus: Boolean) {
        val left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
        val right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
        if (isEmpty && !hasFocus) {
            binding.handleTextInputLayout.setPadding(
                left,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt(),
                right,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
            )
        } else {
            binding.handleTextInputLayout.setPadding(
                left,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
                right,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()
            )
        }
    }

    /**
     * Public hook for connectivity changes; it rechecks the current text only while
     * suppressNetworkRevalidation is set.
     */
    fun onNetworkChange() {
        if (suppressNetworkRevalidation) {
            checkHandleAvailability(binding.handleInputField.text.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the typed text in the activity-scoped view model before the state is saved,
        // because a restored fragment skips refilling the field.
        viewModel.updateEditTextFieldForStateRestore(binding.handleInputField.text.toString())
        super.onSaveInstanceState(outState)
    }

    /**
     * Holds the fragment directly so it can call its private methods. Each change clears the
     * message for an empty field, runs the full check and re-enables the suggest button.
     */
    class TextChangedListener(private val fragment: IdentityFragment) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isEmpty()) {
                fragment.showHandleMessage("", false)
            }
            fragment.checkHandleAvailability(s.toString())
            fragment.viewModel.enableSuggestHandle()
        }

        override fun afterTextChanged(s: Editable) {}
    }

    class ShowSuggestTooltipListener(private val anchor: View, private val fragment: IdentityFragment) :
        OnGlobalLayoutListener {

        /**
         * Removes itself first so the tooltip is shown once, not on every later layout pass.
         */
        override fun onGlobalLayout() {
            anchor.viewTreeObserver.removeOnGlobalLayoutListener(this)
            fragment.showSuggestTooltip(anchor)
        }
    }
}
