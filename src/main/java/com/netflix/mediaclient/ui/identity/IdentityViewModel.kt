/*
 * Keeps the handle screen's state across recreation and runs its server calls in the view model
 * scope. The screen calls fetchProfilesList first, which loads the handle rules and the tooltip
 * flag. Suggestions, availability checks and saves then each launch a coroutine whose result lands
 * in LiveData or a one-shot event. The creating flag, set by suggestHandle and setHandle, picks
 * the screen named in the check's log session; until either runs, checks are logged as edits.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.handle.status.HandleRequestStatus
import app.handle.status.HandleStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The handle screen's state: the current profile and the handle rules it carries (length, pattern),
 * the suggested handle and its button, the tooltip over it, and the results of checking and saving a handle.
 */
class IdentityViewModel internal constructor(private val repository: IdentityRepository) : ViewModel() {

    /**
     * Starts HIDDEN, turns DISABLED while a suggestion is in flight, and turns ENABLED when it
     * ends, with or without a handle.
     */
    enum class SuggestHandleState { ENABLED, DISABLED, HIDDEN }

    enum class HandleCheckError { INVALID_CHAR, TOO_SHORT_COUNT, MAX_COUNT_EXCEEDED, NOT_AVAILABLE, HIDE_ERROR }

    sealed class Event {
        data class HandleAvailabilityResult(val status: CheckHandleAvailabilityRequest.Result?) : Event()
        data class SetHandleResult(val status: SetHandleRequest.Result?) : Event()
    }

    private val _uiEvents = SingleLiveEvent<Event>()
    val uiEvents: LiveData<Event> = _uiEvents

    private val _profile = MutableLiveData<UserProfile?>()
    val profile: LiveData<UserProfile?> = _profile

    /**
     * Holds both server suggestions and field text kept for restore, so the field shows whichever
     * came last.
     */
    private val _suggestedHandle = MutableLiveData<String>()
    val suggestedHandle: LiveData<String> = _suggestedHandle

    private val _showSuggestHandleTooltip = MutableLiveData<Boolean>()
    val showSuggestHandleTooltip: LiveData<Boolean> = _showSuggestHandleTooltip

    private val _suggestHandleState = MutableLiveData(SuggestHandleState.HIDDEN)
    val suggestHandleState: LiveData<SuggestHandleState> = _suggestHandleState

    /** The handle rules; the current profile's handle configuration replaces them once it loads. */
    var minLength = DEFAULT_MIN_LENGTH
        private set
    var maxLength = DEFAULT_MAX_LENGTH
        private set
    var regex = Regex(decodeString(""))
        private set

    /**
     * Kept so that a new request cancels the one before it and only the latest result reaches the
     * screen.
     */
    private var suggestHandleJob: Job? = null
    private var handleAvailabilityJob: Job? = null
    private var creatingHandle = false
    /**
     * Both are set together when a check's log session starts and cleared together when it ends;
     * null means no session is open.
     */
    private var validateInputSession: ValidateInput? = null
    private var validateInputSessionId: Long? = null

    fun fetchProfilesList() {
        repository.getProfilesList { status, _, current ->
            val profile = if (status.isSucceeded()) current else null
            profile?.handleConfiguration?.let {
                minLength = it.minLength
                maxLength = it.maxLength
                regex = Regex(it.pattern)
            }
            _profile.postValue(profile)
            // With no profile the tooltip flag stays unset.
            if (profile != null) {
                _showSuggestHandleTooltip.postValue(repository.shouldShowSuggestHandleTooltip())
            }
        }
    }

    /**
     * Puts a suggested handle in the field: one asked of the server when the player asks for it,
     * else one fetched ahead of time. [creatingHandle] tells a first handle from an edit.
     */
    fun suggestHandle(userInitiated: Boolean, creatingHandle: Boolean) {
        this.creatingHandle = creatingHandle
        suggestHandleJob?.cancel()
        // A job cancelled here or by cancelSuggestHandleJob never reaches the re-enable below, so
        // enableSuggestHandle has to restore the button.
        _suggestHandleState.value = SuggestHandleState.DISABLED
        suggestHandleJob = viewModelScope.launch {
            val result = if (userInitiated) repository.fetchSuggestedHandle() else repository.usePrefetchedSuggestedHandle()
            val handle = result.handle
            // A failed or empty suggestion leaves the field's text alone.
            if (result.status == HandleStatus.SUCCESS && handle != null) {
                _suggestedHandle.value = handle
            }
            _suggestHandleState.value = SuggestHandleState.ENABLED
        }
    }

    fun enableSuggestHandle() {
        // Waits out a running suggestion so the button is not enabled mid-request; a finished or
        // cancelled job lets it through.
        if (suggestHandleJob?.isActive != true) {
            _suggestHandleState.value = SuggestHandleState.ENABLED
        }
    }

    fun cancelSuggestHandleJob() {
        suggestHandleJob?.cancel()
    }

    fun checkHandleAvailability(handle: String) {
        // A cancelled check posts no event, so a result for older text cannot land after the
        // result for newer text.
        handleAvailabilityJob?.cancel()
        handleAvailabilityJob = viewModelScope.launch {
            startValidateInputCLSession()
            val result = repository.checkHandleAvailability(handle)
            endValidateInputCLSession(result)
            _uiEvents.value = Event.HandleAvailabilityResult(result)
        }
    }

    fun cancelHandleAvailabilityCheck() {
        handleAvailabilityJob?.cancel()
    }

    fun setHandle(handle: String, creatingHandle: Boolean) {
        this.creatingHandle = creatingHandle
        // Saves are never cancelled by a later call; each one posts its own result.
        viewModelScope.launch {
            _uiEvents.value = Event.SetHandleResult(repository.setHandle(handle))
        }
    }

    fun suggestHandleTooltipShown() {
        // Hides the tooltip at once and reports the showing to the repository.
        _showSuggestHandleTooltip.value = false
        repository.suggestHandleTooltipShown()
    }

    /** Keeps the field's text so that the screen, built again, puts it back. */
    fun updateEditTextFieldForStateRestore(text: String) {
        _suggestedHandle.value = text
    }

    /** An alert that carries only [errorCode], for the client log of a check the screen did itself. */
    fun createAlertFieldsWithErrorCodeForCL(errorCode: String): AlertFields =
        AlertFields(null, null, errorCode, null, null)

    fun startValidateInputCLSession() {
        val session = ValidateInput(
            if (creatingHandle) AppView.createPublicHandle else AppView.editPublicHandle, null, null, null, null
        )
        validateInputSession = session
        // The returned id is what endSession needs later.
        validateInputSessionId = Logger.startSession(session)
    }

    fun endValidateInputCLSession(result: CheckHandleAvailabilityRequest.Result) {
        // With no open session the result is not logged.
        val session = validateInputSession ?: return
        // Success ends the session. Any other status logs ActionFailed on it instead, with the
        // alert's message or, lacking one, the status name.
        if (result.status() == HandleRequestStatus.SUCCESS) {
            Logger.endSession(validateInputSessionId)
        } else {
            Logger.logEvent(ActionFailed(session, result.alertFields()?.message ?: result.status().name))
        }
        validateInputSession = null
        validateInputSessionId = null
    }

    companion object {
        /**
         * The rules used until a profile's configuration replaces them: handles of 3 to 16
         * characters.
         */
        const val DEFAULT_MIN_LENGTH = 3
        const val DEFAULT_MAX_LENGTH = 16

        /** The blanked names and texts of the handle screen; given back as they are. */
        @JvmStatic
        fun decodeString(encoded: String): String = encoded

        @JvmStatic
        fun BFE(encoded: String): String = encoded
    }
}
