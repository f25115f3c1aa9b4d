/*
 * Turns menu events from MenuSettingsViewModel into Android UI work: a sign-out dialog, error
 * toasts, error events recorded through a ClEventReporter, and launches of other activities.
 * observeMenuSettingsViewModelEvents subscribes to the view model's navigateTo stream and sends
 * each event to one of the open or show methods. Those methods read the view model's current
 * profile and aboutGame value, and tag each launched screen with a session key from
 * NetflixActivitySessionKeyGenerator. Log text, session key prefixes and URL parts live in
 * lateinit companion fields that initStrings fills when the companion is initialized, which
 * happens before any instance exists.
 */
package com.netflix.mediaclient.ui.menu

import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.ProfileListCodec
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.DialogLayoutDirection
import com.netflix.mediaclient.util.IntentLauncher
import com.netflix.mediaclient.util.WebUtils
import com.netflix.mediaclient.util.ActivityIntentFactory
import com.netflix.nfgsdk.R

import app.net.ConnectionType
import app.net.ConnectionInfoLookup

import events.ClEventRecorder
import events.ClEventReporter

/**
 * The activity is used for every dialog, toast and activity launch, and the view model supplies
 * profile data and receives logout and token requests.
 */
class MenuActionHandler(
    internal val viewModel: MenuSettingsViewModel,
    internal val activity: NetflixActivity,
) {

    /**
     * This is the same object as activity; methods use either name when they need a Context for
     * toasts and resources.
     */
    internal val context: NetflixActivity = activity
    /**
     * Each handler has its own reporter, and every error event goes through its sink.
     */
    private val logger = ClEventReporter(ClEventRecorder())

    /**
     * Logout runs only from the positive button; the cancel button has a null listener, so it just
     * closes the dialog.
     */
    internal fun openSignOut() {
        val alert = AlertDialog.Builder(activity, R.style.CustomAlertDialogStyle)
            .setTitle(R.string.logout_confirmation_dialog_title)
            .setMessage(R.string.logout_confirmation_dialog_message)
            .setNegativeButton(R.string.label_cancel, null)
            .setPositiveButton(
                R.string.logout_confirmation_dialog_cta
            ) { _, _ ->
                viewModel.logout()
            }.create()
        // The dialog is built with create() and handed to DialogLayoutDirection instead of being
        // shown directly.
        DialogLayoutDirection.showWithRtlLayout(alert)
    }

    internal fun showLogoutError(event: MenuSettingsViewModel.Event.ShowLogoutError) {
        // The debug log line is logErrorPrefix followed by the event message.
        val stringBuilder = StringBuilder(logErrorPrefix)
        stringBuilder.append(event.message)
        Log.debug(logTag, stringBuilder.toString())
        Toast.makeText(context, context.resources.getText(R.string.nflx_logout_error), Toast.LENGTH_LONG).show()
        // The error is recorded as identity type, with the status code's name and its numeric
        // value as text; a null status message becomes an empty string, so the array always holds
        // one entry.
        logger.sink.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(
                    event.status.statusCode.name,
                    event.status.statusCode.value.toString(),
                    true,
                    null,
                    arrayOf(event.status.message ?: ""),
                ),
                NetflixPlatformProvider.getGamePlaySessionId(),
            )
        )
    }

    /**
     * Takes no input, so the logged event always has the same content: network type, the fixed
     * code -3 in both code fields, and networkErrorMessage as its only detail.
     */
    internal fun showRefreshProfilesError() {
        Log.debug(logTag, networkErrorLogMessage)
        Toast.makeText(
            context,
            context.resources.getText(R.string.error_no_network_message),
            Toast.LENGTH_LONG
        ).show()
        logger.sink.logEvent(
            ErrorOccurred(
                null,
                ErrorType.network,
                ErrorDetails(
                    (-3).toString(),
                    (-3).toString(),
                    true,
                    null,
                    arrayOf(networkErrorMessage),
                ),
                NetflixPlatformProvider.getGamePlaySessionId(),
            )
        )
    }

    /* Opens the profile selector and returns `true` if the current profile still needs a handle. */
    internal fun checkForceHandleCreation(): Boolean {
        // A null profile counts as not needing a handle, so the method returns false and opens
        // nothing.
        val currentProfile = viewModel.currentProfile
        val profileNeedsHandle = currentProfile != null && ProfileListCodec.requiresHandleCreation(currentProfile)
        if (profileNeedsHandle) {
            openProfileSelector()
        }
        return profileNeedsHandle
    }

    /**
     * The Boolean result is ignored, so the activity finishes even when the profile selector was
     * just started.
     */
    internal fun closeMenu() {
        checkForceHandleCreation()

        /* Simply finish this activity. */
        activity.finish()
    }

    /**
     * The two callbacks let the caller own the loading UI: Loading shows it, and a
     * refresh-profiles error hides it again.
     */
    internal fun observeMenuSettingsViewModelEvents(
        fragment: NetflixFragment,
        menuCL: MenuCL,
        showLoadingScreen: () -> Unit,
        hideLoadingScreen: () -> Unit,
    ) {
        // The fragment is the lifecycle owner, so the subscription lasts only as long as that
        // fragment's lifecycle.
        viewModel.navigateTo.observe(fragment) { event: MenuSettingsViewModel.Event ->
            when (event) {
                MenuSettingsViewModel.Event.OpenAchievements -> {
                    this.openAchievements(menuCL)
                }
                MenuSettingsViewModel.Event.OpenCommunityGuidelines -> {
                    this.openCommunityGuidelines()
                }
                MenuSettingsViewModel.Event.OpenGameHandle -> {
                    this.openGameIdentity()
                }
                MenuSettingsViewModel.Event.OpenHelp -> {
                    this.openHelp()
                }
                is MenuSettingsViewModel.Event.OpenGameDetails -> {
                    this.openGameDetails(event)
                }
                is MenuSettingsViewModel.Event.OpenGameOrInPlayStore -> {
                    this.openPlayStore(event)
                }
                MenuSettingsViewModel.Event.OpenProfileSelector -> {
                    this.openProfileSelector()
                }
                MenuSettingsViewModel.Event.SignOut -> {
                    this.openSignOut()
                }
                is MenuSettingsViewModel.Event.ShowLogoutError -> {
                    this.showLogoutError(event)
                }
                is MenuSettingsViewModel.Event.ShowRefreshProfilesError -> {
                    this.showRefreshProfilesError()
                    // Called after the toast so that a loading screen shown by an earlier Loading
                    // event does not stay up after the failure.
                    hideLoadingScreen()
                }
                MenuSettingsViewModel.Event.Close -> {
                    this.closeMenu()
                }
                MenuSettingsViewModel.Event.Loading -> {
                    showLoadingScreen()
                }
                MenuSettingsViewModel.Event.OpenAccountSetting -> {
                    this.openAccountSetting(fragment)
                }
            }
        }
    }

    internal fun openAccountSetting(fragment: NetflixFragment) {
        // Each aboutGame value delivered while the fragment's view is alive repeats the whole
        // flow: it picks a URL, fetches a token and opens the web view.
        viewModel.aboutGame.observe(fragment.viewLifecycleOwner) { aboutGame ->
            val url = when (ConnectionInfoLookup.lookup(activity).type) {
                ConnectionType.WIFI, ConnectionType.WIRED -> {
                    urlBasePrimary
                }
                ConnectionType.MOBILE -> {
                    urlBaseSecondary
                }
                else -> {
                    urlBaseFallback
                }
            } + urlSuffix
            // On success the token and the device esn from aboutGame go into the final URL, which
            // opens in the in-app account web view; on failure only a short toast is shown.
            viewModel.fetchAutoLoginTokenAndOpenUrlInApp({ autoLoginToken: String ->
                val encodedUrl = WebUtils.buildUrl(url, autoLoginToken, aboutGame.esn, true)
                AccountWebViewActivity.startActivity(
                    activity, encodedUrl,
                    NetflixActivitySessionKeyGenerator.generate(autoLoginSessionKey)
                )
            },
                {
                    val toast = Toast.makeText(
                        context,
                        R.string.inapp_webview_autologin_token_failure,
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                })
        }
    }

    /**
     * The tap is logged through menuCL before the activity starts, so it is recorded even if the
     * launch fails.
     */
    internal fun openAchievements(menuCL: MenuCL) {
        menuCL.logAchievementsTapped()
        AchievementsActivity.startAchievementsActivity(
            activity,
            sessionKey = NetflixActivitySessionKeyGenerator.generate(achievementsSessionKey)
        )
    }

    internal fun openCommunityGuidelines() {
        // The esn is null while aboutGame has no value yet and is passed on as null; the client
        // view is the activity's name as given by ActivityIntentFactory.
        val url = WebUtils.buildUrl(
            communityGuidelinesUrl,
            esn = viewModel.aboutGame.value?.esn,
            clientView = ActivityIntentFactory.getActivityName(
                activity,
            ),
        )
        // The profile's ucid is null when there is no current profile.
        ExternalLinkActivity.startActivity(
            activity,
            url,
            viewModel.currentProfile?.ucid,
            AppView.communityGuideline,
            NetflixActivitySessionKeyGenerator.generate(
                communityGuidelinesSessionKey,
            )
        )
    }

    internal fun openGameDetails(
        event: MenuSettingsViewModel.Event.OpenGameDetails
    ) {
        IntentLauncher.launchGdpActivity(
            event.gameId,
            activity,
            event.sharedMetadataUUID
        )
    }
    
    internal fun openGameIdentity() {
        // The flag is true when the profile has no handle or an empty one, and also when there is
        // no profile, because null?.fullHandle gives null and isNullOrEmpty() on null returns
        // true.
        IdentityActivity.startIdentityCreationActivity(
            activity,
            viewModel.currentProfile?.fullHandle.isNullOrEmpty(),
            AppView.netflixGameMenu,
            NetflixActivitySessionKeyGenerator.generate(identitySessionKey)
        )
    }

    /**
     * Builds its URL the same way as openCommunityGuidelines, but from helpUrl, with the help app
     * view and helpSessionKey.
     */
    internal fun openHelp() {
        val url = WebUtils.buildUrl(
            helpUrl,
            esn = viewModel.aboutGame.value?.esn,
            clientView = ActivityIntentFactory.getActivityName(
                context,
            ),
        )
        ExternalLinkActivity.startActivity(
            activity,
            url,
            viewModel.currentProfile?.ucid,
            AppView.help,
            NetflixActivitySessionKeyGenerator.generate(helpSessionKey),
        )
    }

    internal fun openPlayStore(
        event: MenuSettingsViewModel.Event.OpenGameOrInPlayStore
    ) {
        // Passes the package name, the shared metadata id and the universal deeplink to
        // IntentLauncher, which decides between opening the game and the fallback.
        IntentLauncher.launchAppOrFallback(
            activity,
            event.gamePackageName,
            event.sharedMetadataUUID,
            event.universalDeeplink
        )
    }

    internal fun openProfileSelector() {
        // Starts the profile gate for a result, so the outcome comes back to this activity;
        // checkForceHandleCreation and the OpenProfileSelector event both lead here.
        ProfilesGateActivity.startProfilesGatesActivityForResult(
            activity,
            sessionKey = NetflixActivitySessionKeyGenerator.generate(profileSessionKey)
        )
    }

    companion object {
        /**
         * Every field below is lateinit, so reading one before initStrings has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var logTag: String
        private lateinit var logErrorPrefix: String
        private lateinit var networkErrorLogMessage: String
        private lateinit var networkErrorMessage: String
        private lateinit var autoLoginSessionKey: String
        private lateinit var achievementsSessionKey: String
        private lateinit var communityGuidelinesSessionKey: String
        private lateinit var identitySessionKey: String
        private lateinit var helpSessionKey: String
        private lateinit var profileSessionKey: String
        private lateinit var urlBasePrimary: String
        private lateinit var urlBaseSecondary: String
        private lateinit var urlBaseFallback: String
        private lateinit var communityGuidelinesUrl: String
        private lateinit var helpUrl: String
        private lateinit var urlSuffix: String

        /**
         * Runs when the companion is initialized, which is before any instance method can read
         * these fields.
         */
        init {
            initStrings(false)
        }

        /* Fills in the string constants above. */
        @JvmStatic
        fun initStrings(arg: Boolean) {
            // With true, the method first runs itself with false and then fills the fields again;
            // with false, it fills them once.
            if (arg) {
                initStrings(!arg)
            }
            // All sixteen fields are assigned on every call through
            // GameSectionState.decryptString, so a later call replaces the earlier values.
            logTag = GameSectionState.decryptString("")
            logErrorPrefix = GameSectionState.decryptString("")
            networkErrorLogMessage = GameSectionState.decryptString("")
            networkErrorMessage = GameSectionState.decryptString("")
            autoLoginSessionKey = GameSectionState.decryptString("")
            achievementsSessionKey = GameSectionState.decryptString("")
            communityGuidelinesSessionKey = GameSectionState.decryptString("")
            identitySessionKey = GameSectionState.decryptString("")
            helpSessionKey = GameSectionState.decryptString("")
            profileSessionKey = GameSectionState.decryptString("")
            urlBasePrimary = GameSectionState.decryptString("")
            urlBaseSecondary = GameSectionState.decryptString("")
            urlBaseFallback = GameSectionState.decryptString("")
            communityGuidelinesUrl = GameSectionState.decryptString("")
            helpUrl = GameSectionState.decryptString("")
            urlSuffix = GameSectionState.decryptString("")
        }
    }
}
