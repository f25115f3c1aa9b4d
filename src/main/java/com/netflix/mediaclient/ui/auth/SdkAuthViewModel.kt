/*
 * Drives the sign-in screens from one ViewModel that survives configuration changes. Every move
 * between steps goes through navigate, which records the step in the SavedStateHandle and posts a
 * NavigateTo event. FinishWithSuccess is posted at most once, because finishing flips with
 * compareAndSet, and after that navigate does nothing. Login results flow through the companion
 * handlers: a failed status becomes ShowError for its step, a good login fetches the profiles, and
 * the profile count decides between the gate and finishing. Events go out through postValue, so
 * repository callbacks may arrive on any thread.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.model2.Country
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.auth.SdkAuthActivity.Companion.decodeString
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import locale.LocaleUtils

/**
 * The sign-in screens' state: which step of the flow is shown (kept in [flows] across process death),
 * the countries and the chosen country code of the phone sign-in, and the events the screens act on.
 * The flow ends with [Event.FinishWithSuccess] once a player is signed in and, where the account
 * asks for it, a profile is chosen.
 */
class SdkAuthViewModel(
    private val repository: AuthRepository,
    val flows: SavedStateHandle,
) : ViewModel() {

    enum class AuthFlow {
        WELCOME,
        LOGIN,
        PROFILES_GATE,
        PRIVACY,
    }

    sealed class Event {
        data class NavigateTo(val destination: AuthFlow) : Event()

        /**
         * status may be null when the profile call gave none, so observers must handle that.
         */
        data class ShowError(val destination: AuthFlow, val status: Status?) : Event()

        object FinishWithSuccess : Event()
    }

    /** Set once the flow has ended, so that no later event navigates again. */
    val finishing = AtomicBoolean(false)

    /**
     * Screens observe this through navigateTo, which exposes it read-only.
     */
    internal val events: MutableLiveData<Event> = SingleLiveEvent()

    val navigateTo: LiveData<Event>
        get() = events

    val countries = MutableLiveData<List<Country>>()

    val currentCountryCode = MutableLiveData<PhoneCode?>()

    /** Watches the sign-in state and shows the step the flow was on, the welcome screen at first. */
    fun checkAuthStatus() {
        // Collection lives in viewModelScope, so it stops when the ViewModel is cleared. Each call
        // to checkAuthStatus launches another collector.
        viewModelScope.launch {
            repository.loggedInsStatusFlow().collect(SdkAuthViewModelFlowCollector<Boolean>(this@SdkAuthViewModel))
        }
        // A restored step wins over WELCOME, so after process death the user returns to where they
        // were. Once finishing is set, navigate drops this post.
        navigate(flows.get<AuthFlow>(flowKey) ?: AuthFlow.WELCOME)
    }

    fun handleWelcomeCta() = navigate(AuthFlow.LOGIN)

    fun handlePrivacy() = navigate(AuthFlow.PRIVACY)

    fun handleCountryCodeSelected(phoneCode: PhoneCode) {
        currentCountryCode.postValue(phoneCode)
    }

    fun getCurrentAppLocale(context: Context): Locale =
        LocaleUtils.withAppLocale(context).resources.configuration.locales[0]

    fun fetchLoginConfig() {
        repository.fetchLoginConfig { status, data ->
            if (status.isSucceeded) {
                // A null response or list yields an empty list, and null entries are dropped: [A,
                // null, B] posts [A, B].
                countries.postValue(data?.countries.orEmpty().filterNotNull())
            } else {
                // On failure, countries keeps its last value.
                Log.error(logTag, "".decodeString() + status)
            }
        }
    }

    fun login(loginParams: LoginParams) {
        repository.login(loginParams) { status -> handleLoginResponse(this, status) }
    }

    private fun navigate(flow: AuthFlow) {
        if (finishing.get()) {
            return
        }
        // The step is saved before the event is posted, so a recreated ViewModel restores it even
        // if the event is never observed.
        flows[flowKey] = flow
        events.postValue(Event.NavigateTo(flow))
    }

    private fun finishWithSuccess() {
        // compareAndSet lets only the first caller post, even when two responses race on different
        // threads.
        if (finishing.compareAndSet(false, true)) {
            events.postValue(Event.FinishWithSuccess)
        }
    }

    companion object {
        private val flowKey: String = "".decodeString()
        private val logTag: String = "".decodeString()

        /** Signed in: the profiles decide whether the profile gate is needed. */
        fun handleLoginResponse(viewModel: SdkAuthViewModel, status: Status) {
            if (!status.isSucceeded) {
                viewModel.events.postValue(Event.ShowError(AuthFlow.LOGIN, status))
                return
            }
            viewModel.repository.getProfilesList { listStatus, profiles -> handleResponse(viewModel, listStatus, profiles) }
        }

        /** One profile needs no choice; several go to the profile gate. */
        fun handleResponse(viewModel: SdkAuthViewModel, status: Status?, profiles: List<UserProfile>) {
            when {
                // A null status counts as failure and is passed on as null inside ShowError.
                status == null || !status.isSucceeded -> viewModel.events.postValue(Event.ShowError(AuthFlow.LOGIN, status))
                // For example, three profiles open the gate, while one or zero profiles finish the
                // flow straight away.
                profiles.size > 1 -> viewModel.navigate(AuthFlow.PROFILES_GATE)
                else -> viewModel.finishWithSuccess()
            }
        }

        fun handleProfileSelectionResponse(viewModel: SdkAuthViewModel, status: Status?, profile: UserProfile?) {
            // All three conditions must hold, so a success without a profile still shows an error
            // on the gate step.
            if (status != null && status.isSucceeded && profile != null) {
                viewModel.finishWithSuccess()
            } else {
                viewModel.events.postValue(Event.ShowError(AuthFlow.PROFILES_GATE, status))
            }
        }

        fun handleRefreshProfilesResponse(viewModel: SdkAuthViewModel, status: Status) {
            // Success posts nothing here; only a failure is reported, on the gate step.
            if (!status.isSucceeded) {
                viewModel.events.postValue(Event.ShowError(AuthFlow.PROFILES_GATE, status))
            }
        }
    }
}
