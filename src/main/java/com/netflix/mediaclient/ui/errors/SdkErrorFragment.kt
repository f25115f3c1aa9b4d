/*
 * Shows a full-screen error made of a title, a message, an error code and one or two buttons, all
 * chosen from a Status carried in the fragment's arguments. newInstance packs the Status into a
 * Bundle, and onViewCreated parses it back and maps its code to one of nine Props presets. It then
 * fills the bound views, logs an ErrorOccurred event and ends the render session as failed. Each
 * button runs its preset's Action against the Listener, which the host Activity must implement and
 * which is captured in onAttach. The presets and the argument keys live in the companion object,
 * so every instance in the process shares them.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.auth.ErrorReporter
import app.ui.flag.SdkErrorFragmentBinding
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.StatusCodeBundleParser
import com.netflix.mediaclient.util.StatusCodeUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import app.nav.NavSessionUtils

/**
 * Needs its host Activity to implement Listener, and needs arguments built by newInstance, because
 * requireArguments throws if none were set.
 */
class SdkErrorFragment : Fragment() {
    /**
     * Set only in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: SdkErrorFragmentBinding
    /**
     * Set in onAttach, which runs before onCreateView and onViewCreated, so the click handlers
     * always see it assigned.
     */
    private lateinit var listener: Listener

    /**
     * Callbacks that the preset actions invoke on the host; what each one does is up to the
     * implementing Activity.
     */
    interface Listener {
        fun onGoPlayStoreAndRetry()
        fun onKillApp(reason: String)
        fun onFindMoreNetflixGames(reason: String)
        fun onFinish()
        fun onRetry()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false so that the fragment manager, not this method, adds the
        // view to its container.
        val fragmentView = inflater.inflate(R.layout.sdk_error_fragment, container, false)
        // Each required child view is looked up in turn; the first missing id is reported
        var viewId = R.id.centerGuideline
        if (ViewBindings.findChildViewById<Guideline>(fragmentView, viewId) != null) {
            viewId = R.id.messageTextView
            val messageTextView = ViewBindings.findChildViewById<TextView>(fragmentView, viewId)
            if (messageTextView != null) {
                viewId = R.id.primaryActionButton
                val primaryActionButton = ViewBindings.findChildViewById<NetflixTextButton>(fragmentView, viewId)
                if (primaryActionButton != null) {
                    // The layout root is cast directly, so a layout whose root is not a
                    // ConstraintLayout fails with ClassCastException instead of the message below.
                    val root = fragmentView as ConstraintLayout
                    viewId = R.id.secondaryActionButton
                    val secondaryActionButton = ViewBindings.findChildViewById<NetflixTextButton>(fragmentView, viewId)
                    if (secondaryActionButton != null) {
                        viewId = R.id.titleTextView
                        val titleTextView = ViewBindings.findChildViewById<TextView>(fragmentView, viewId)
                        if (titleTextView != null) {
                            binding = SdkErrorFragmentBinding(
                                root,
                                messageTextView,
                                primaryActionButton,
                                secondaryActionButton,
                                titleTextView
                            )
                            return root
                        }
                    }
                }
            }
        }
        // viewId still holds the id that failed the lookup. For example, if titleTextView is
        // absent, its resource name ends up in the exception text.
        val resourceName = fragmentView.resources.getResourceName(viewId)
        throw NullPointerException(SdkErrorActivity.decodeString("") + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lastErrorCodeValue = SdkErrorActivity.getLastErrorCodeValue(view.context)
        // The saved last error code value is passed along with the arguments, so the parsed status
        // can depend on it as well as on the Bundle.
        val status = StatusCodeBundleParser.parseStatusFromBundle(requireArguments(), lastErrorCodeValue)

        // Branches are tested top to bottom and the first match wins. A code such as -401
        // therefore always gets the fallback preset, whatever isRetriableError would say about it.
        val props = when {
            status.code.value in listOf(-401, -420, -403, -402) -> {
                getNoNetworkFallbackProps()
            }
            // Retriable errors share the no-network preset, whose OK button kills the app. This
            // differs from the fallback preset above, which only finishes.
            StatusCodeUtils.isRetriableError(status.code) -> {
                getNoNetworkProps()
            }
            // The descending progression covers every value from -90 through -119 inclusive, so
            // -100 lands here, while -89 and -120 fall through to the ordinal checks.
            status.code.value in (-90 downTo -119) -> {
                // If the retry policy blocks this code, the device-restart preset is shown;
                // otherwise the game-restart preset is shown. Both kill the app, and both are
                // logged with the drm error type.
                if (ErrorReporter.retryPolicy.isRetryBlocked(context, status.code))
                    getDeviceRestartProps()
                else
                    getGameRestartProps()
            }
            else -> {
                // Matched by the position of the status code within its enum
                when (status.code.ordinal) {
                    // Ordinals 91 and 92 share the tokens-exceeded preset. Any ordinal not listed
                    // falls back to the login-failure preset, copied so that showStatusMessage
                    // follows the status without changing the shared lazy instance.
                    97 -> getGameUpdateProps()
                    98 -> getSdkInitFailedProps()
                    92,
                    91 -> getTokensExceededProps()
                    101 -> getGameUnavailableProps()
                    90 -> getNoNetworkProps()
                    else -> getLoginFailureProps().copy(showStatusMessage = status.shouldShowMessage())
                }
            }
        }

        // Because every create function leaves showStatusMessage false, only the login-failure
        // fallback can put the status message in place of the resource message.
        binding.titleTextView.setText(props.titleResId)
        // The message is built in three pieces: the chosen text, then StringUtils.systemProperty,
        // then the error_code string formatted with the status code's toString.
        binding.messageTextView.text = "${if (props.showStatusMessage) status.message else getString(props.messageResId)}${StringUtils.systemProperty}${getString(R.string.error_code, status.code.toString())}"
        binding.primaryActionButton.setText(props.primaryAction.labelResId)
        // The lambda captures props, so a click runs the preset chosen for this view even if the
        // shared presets are read again later.
        binding.primaryActionButton.setOnClickListener {
            onPrimaryActionClick(props, this, it)
        }

        // Only the tokens-exceeded preset defines a secondary action, so for every other error the
        // second button is removed from the layout with GONE.
        if (props.secondaryAction != null) {
            binding.secondaryActionButton.visibility = View.VISIBLE
            binding.secondaryActionButton.setText(props.secondaryAction.labelResId)
            binding.secondaryActionButton.setOnClickListener {
                onSecondaryActionClick(props, this, it)
            }
        } else {
            binding.secondaryActionButton.visibility = View.GONE
        }

        // The event carries the preset's error type and the status message, plus the numeric code
        // as text. This runs on every display of the error, before any button is pressed.
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                props.errorType,
                ErrorDetails(status.message, status.code.value.toString(), true, null, null),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )

        // Skipped when the fragment is not attached to an activity, so no render session is ended
        // in that case.
        activity?.let {
            NavSessionUtils.endRenderSession(
                it,
                RenderCompletionReason.FAILED
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Listener fails right away on attach, with
        // IllegalStateException, instead of later on a button click.
        listener = context as? Listener ?: throw IllegalStateException("$context${SdkErrorActivity.decodeString("")}")
    }

    /**
     * Describes one error screen: its string resources, its buttons and the error type that is
     * logged. The secondary action and the status-message flag are optional.
     */
    data class Props(
        val titleResId: Int,
        val messageResId: Int,
        val primaryAction: Action,
        val secondaryAction: Action? = null,
        val showStatusMessage: Boolean = false,
        val errorType: ErrorType
    ) {
        /**
         * Pairs a button label with the function that the button runs on the Listener.
         */
        data class Action(val labelResId: Int, val action: (Listener) -> Unit)
    }

    companion object {
        private fun goPlayStoreAndRetry(listener: Listener) {
            listener.onGoPlayStoreAndRetry()
        }

        private fun killAppOnDeviceRestart(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.decodeString(""))
        }

        private fun killAppOnGameRestart(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.decodeString(""))
        }

        private fun findMoreNetflixGames(listener: Listener) {
            listener.onFindMoreNetflixGames(SdkErrorActivity.decodeString(""))
        }

        private fun killAppOnNoNetwork(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.decodeString(""))
        }

        private fun finishListener(listener: Listener) {
            listener.onFinish()
        }

        private fun retryListener(listener: Listener) {
            listener.onRetry()
        }

        private fun logOut(listener: Listener) {
            // Each step of the lookup is null-safe. If the platform, its agent provider or the
            // UserAgent is missing, no logout is requested and the screen stays open.
            val agent = NetflixPlatformProvider.getNetflixPlatform()?.agentProvider?.getService(UserAgent::class.java)
            agent?.requestNgpAccessLogout(UserAgent.LogoutReason.USER_REQUESTED, createLogoutCallback(listener))
        }

        private fun killAppOnLoginFailure(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.decodeString(""))
        }

        private fun killAppOnSdkInitFailure(listener: Listener) {
            listener.onKillApp(SdkErrorActivity.decodeString(""))
        }

        /**
         * Only onLogoutComplete does anything: it finishes the host whatever the logout status
         * was. The login and profile callbacks are left empty.
         */
        private fun createLogoutCallback(listener: Listener): UserAgentCallback {
            return object : UserAgentCallback {
                override fun onLoginComplete(status: Status, userId: String?, name: String?) {
                }

                override fun onLogoutComplete(status: Status, message: String?) {
                    listener.onFinish()
                }

                override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
                }

                fun onRefreshProfilesComplete(status: Status) {
                }
            }
        }

        /**
         * Each preset is built by Kotlin's lazy on first access, which is synchronized by default,
         * and is then shared by all fragments in the process.
         */
        private val gameUpdateProps = lazy(::createGameUpdateProps)
        private val noNetworkProps = lazy(::createNoNetworkProps)
        private val noNetworkFallbackProps = lazy(::createNoNetworkFallbackProps)
        private val gameRestartProps = lazy(::createGameRestartProps)
        private val deviceRestartProps = lazy(::createDeviceRestartProps)
        private val tokensExceededProps = lazy(::createTokensExceededProps)
        private val sdkInitFailedProps = lazy(::createSdkInitFailedProps)
        private val gameUnavailableProps = lazy(::createGameUnavailableProps)
        private val loginFailureProps = lazy(::createLoginFailureProps)

        private fun createGameUpdateProps(): Props {
            return Props(
                titleResId = R.string.error_game_update_title,
                messageResId = R.string.error_game_update_message,
                primaryAction = Props.Action(R.string.error_game_update_cta, ::goPlayStoreAndRetry),
                errorType = ErrorType.appStore
            )
        }

        private fun createDeviceRestartProps(): Props {
            return Props(
                titleResId = R.string.error_device_restart_recommended_title,
                messageResId = R.string.error_device_restart_recommended_message,
                primaryAction = Props.Action(R.string.label_ok, ::killAppOnDeviceRestart),
                errorType = ErrorType.drm
            )
        }

        private fun createGameRestartProps(): Props {
            return Props(
                titleResId = R.string.error_game_restart_recommended_title,
                messageResId = R.string.error_game_restart_recommended_message,
                primaryAction = Props.Action(R.string.label_ok, ::killAppOnGameRestart),
                errorType = ErrorType.drm
            )
        }

        private fun createGameUnavailableProps(): Props {
            return Props(
                titleResId = R.string.error_game_no_longer_available,
                messageResId = R.string.error_game_no_longer_available_description,
                primaryAction = Props.Action(
                    R.string.error_cta_find_more_games_on_netflix,
                    ::findMoreNetflixGames
                ),
                errorType = ErrorType.config
            )
        }

        private fun createNoNetworkProps(): Props {
            return Props(
                titleResId = R.string.error_no_network_title,
                messageResId = R.string.error_no_network_message,
                primaryAction = Props.Action(R.string.label_ok, ::killAppOnNoNetwork),
                errorType = ErrorType.network
            )
        }

        /**
         * Same texts as the no-network preset, but OK calls onFinish instead of killing the app;
         * it is used for codes -401, -420, -403 and -402.
         */
        private fun createNoNetworkFallbackProps(): Props {
            return Props(
                titleResId = R.string.error_no_network_title,
                messageResId = R.string.error_no_network_message,
                primaryAction = Props.Action(R.string.label_ok, ::finishListener),
                errorType = ErrorType.network
            )
        }

        /**
         * The only preset with two buttons: try again calls onRetry, and log out goes through
         * logOut.
         */
        private fun createTokensExceededProps(): Props {
            return Props(
                titleResId = R.string.error_tokens_exceeded_title,
                messageResId = R.string.error_tokens_exceeded_message,
                primaryAction = Props.Action(R.string.error_try_again, ::retryListener),
                secondaryAction = Props.Action(R.string.error_log_out, ::logOut),
                errorType = ErrorType.identity
            )
        }

        /**
         * Default preset for any code not matched above; onViewCreated copies it to apply the
         * status's own showStatusMessage.
         */
        private fun createLoginFailureProps(): Props {
            return Props(
                titleResId = R.string.error_login_failure_unknown_title,
                messageResId = R.string.error_login_failure_unknown_message,
                primaryAction = Props.Action(R.string.label_ok, ::killAppOnLoginFailure),
                errorType = ErrorType.config
            )
        }

        private fun createSdkInitFailedProps(): Props {
            return Props(
                titleResId = R.string.sdk_init_failed_title,
                messageResId = R.string.sdk_init_failed_message,
                primaryAction = Props.Action(R.string.label_ok, ::killAppOnSdkInitFailure),
                errorType = ErrorType.config
            )
        }

        private fun getGameUpdateProps() = gameUpdateProps.value
        private fun getDeviceRestartProps() = deviceRestartProps.value
        private fun getGameRestartProps() = gameRestartProps.value
        private fun getGameUnavailableProps() = gameUnavailableProps.value
        private fun getNoNetworkProps() = noNetworkProps.value
        private fun getNoNetworkFallbackProps() = noNetworkFallbackProps.value
        private fun getTokensExceededProps() = tokensExceededProps.value
        private fun getSdkInitFailedProps() = sdkInitFailedProps.value
        private fun getLoginFailureProps() = loginFailureProps.value

        const val TAG = ""

        /**
         * Stores the status code's value, the show-message flag and the message under the
         * companion keys, which onViewCreated later reads back through StatusCodeBundleParser.
         */
        fun newInstance(status: Status): SdkErrorFragment {
            return SdkErrorFragment().apply {
                arguments = Bundle().apply {
                    putInt(statusCodeKey, status.getStatusCode().value)
                    putBoolean(showStatusMessageKey, status.shouldShowMessage())
                    putString(messageKey, status.message)
                }
            }
        }

        /**
         * Bundle keys for newInstance. They are lateinit, but the companion init block sets them
         * before any other companion member can run.
         */
        private lateinit var showStatusMessageKey: String
        private lateinit var statusCodeKey: String
        private lateinit var messageKey: String

        /**
         * Runs when the companion object is first initialized, so the keys are set before
         * newInstance first uses them.
         */
        init {
            initStrings(false)
        }

        /**
         * With true it calls itself once with false and then assigns the keys again. With false it
         * only assigns the three keys.
         */
        fun initStrings(pointless: Boolean) {
            if (pointless) initStrings(false)
            SdkErrorFragment.showStatusMessageKey = SdkErrorActivity.decodeString("")
            SdkErrorFragment.statusCodeKey = SdkErrorActivity.decodeString("")
            SdkErrorFragment.messageKey = SdkErrorActivity.decodeString("")
        }
    }

    /**
     * Runs the preset's primary action with the Listener that was captured in onAttach.
     */
    private fun onPrimaryActionClick(props: Props, fragment: SdkErrorFragment, view: View) {
        val action = props.primaryAction.action
        action(fragment.listener)
    }

    private fun onSecondaryActionClick(props: Props, fragment: SdkErrorFragment, view: View) {
        // The non-null assertion holds because this handler is only set when the preset has a
        // secondary action.
        val action = props.secondaryAction!!.action
        action(fragment.listener)
    }
}
