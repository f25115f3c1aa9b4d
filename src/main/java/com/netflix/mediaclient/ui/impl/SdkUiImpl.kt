/*
 * Implements the SDK's UI entry points for a game. Menu-button show, hide, reset and clear calls
 * go to one GameMenuButtonManager built from the application. Each suspending flow generates a
 * session key and passes it to waitForNetflixActivityResult, together with a lambda that starts
 * the matching activity with that key. The error flows log their input and then call
 * completeErrorActivityForStatusFlow, which turns the status into plain Bundle values for the
 * error screen. Achievement notifications are created once per instance and then kept in a field.
 */
package com.netflix.mediaclient.ui.impl

import achievements2.FieldAdapterK
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import app.ui.flag.GamesMenuViewBinding
import com.netflix.nfgsdk.R
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.game.GameMenuButtonManager
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.internal.GameAppContext
import app.network.StatusConstants

internal class SdkUiImpl(
    val gameAppContext: GameAppContext,
    sdkUILogger: SdkUICL,
) : SdkUiApi {
    /**
     * Activities are started from this context unless the caller supplies an Activity, as
     * showMenuSettingsActivity allows.
     */
    private val context: Context = gameAppContext.context
    /**
     * Assigned only by startAchievementNotifications, and only while still null, so repeated calls
     * keep the first instance.
     */
    private var achievementNotifications: FieldAdapterK? = null

    /**
     * Built from the Application rather than from any single Activity, so one manager serves every
     * activity it is asked about.
     */
    private val menuButtonManager = GameMenuButtonManager(sdkUILogger, context.applicationContext as Application)

    override fun showNetflixMenuButton(userAgent: UserAgent?, activity: Activity, location: Int): NetflixResult<Unit> {
        return menuButtonManager.show(userAgent, activity, location)
    }

    override fun hideNetflixMenuButton(activity: Activity): NetflixResult<Unit> {
        return menuButtonManager.hide(activity)
    }

    override fun resetAllNetflixMenus() {
        menuButtonManager.reset()
    }

    /** Greets the current profile by name in a short toast over the game. */
    fun showWelcomeToast() {
        // Either the platform or the user agent may be missing. In that case the ?. chain yields
        // null and no toast appears.
        val userAgent = NetflixPlatformProvider.getNetflixPlatform()?.agentProvider?.findAgent(UserAgent::class.java)
        // If there is no current profile or no profile name, the method returns without showing
        // anything.
        val name = userAgent?.currentProfile?.profileName ?: return
        val binding = GamesMenuViewBinding.inflate(LayoutInflater.from(context))
        binding.welcomeText.text = context.getString(R.string.welcome_header, name)
        val toast = Toast(context)
        // Toast.view is deprecated, hence the suppression. The inflated layout replaces the
        // default toast text.
        @Suppress("DEPRECATION")
        toast.view = binding.root
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    override fun clearAllNetflixMenus() {
        menuButtonManager.clearAll()
    }

    override suspend fun completeLoginPasswordUIFlow() {
        // The lambda receives the generated key and starts the auth screen with it, so the
        // activity's result can be matched back to this wait.
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate(SdkUICLImpl.decodeString("")),
        ) { sessionKey ->
            showSdkAuthActivity(sessionKey)
        }
    }

    override suspend fun completeShowHomeMenuFlow(activity: Activity?, type: MenuSettingType) {
        // showMenuSettingsActivity chooses between the given activity and the stored context
        // depending on whether activity is null.
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate(SdkUICLImpl.decodeString("")),
        ) { sessionKey ->
            showMenuSettingsActivity(activity, type, sessionKey)
        }
    }

    override suspend fun completeCheckPlayerAccessErrorFlow(status: Status) {
        // Logs the status code, then shows the same error screen as the other status flows.
        Log.error(SdkUICLImpl.decodeString(""), SdkUICLImpl.decodeString("") + status.getStatusCode())
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status) {
        Log.info(SdkUICLImpl.decodeString(""), SdkUICLImpl.decodeString("") + status)
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnSdkInitFailedFlow(status: Status) {
        Log.info(SdkUICLImpl.decodeString(""), SdkUICLImpl.decodeString("") + status)
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnAppUpdateRequiredFlow() {
        Log.info(SdkUICLImpl.decodeString(""), SdkUICLImpl.decodeString(""))
        // No status is passed in here, so the fixed APP_UPDATE_REQUIRED constant drives the error
        // screen.
        val status = StatusConstants.APP_UPDATE_REQUIRED
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnGameLimitExceededFlow(status: Status) {
        Log.error(SdkUICLImpl.decodeString(""), SdkUICLImpl.decodeString(""))
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeErrorActivityForStatusFlow(status: Status) {
        val s = SdkUICLImpl.decodeString("") + status
        Log.info(SdkUICLImpl.decodeString(""), s)
        // The status is flattened into a code value, a fatal flag and a message, so the error
        // activity receives plain extras rather than the Status object.
        val bundle = Bundle()
        bundle.putInt(SdkUICLImpl.decodeString(""), status.getStatusCode().value)
        bundle.putBoolean(SdkUICLImpl.decodeString(""), status.isFatal())
        bundle.putString(SdkUICLImpl.decodeString(""), status.message)
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate(SdkUICLImpl.decodeString("")),
        ) { sessionKey ->
            showSdkErrorActivity(bundle, sessionKey)
        }
    }

    override suspend fun completeShowProfileGateFlow(reason: ProfileGateReason) {
        Log.debug(SdkUICLImpl.decodeString(""), SdkUICLImpl.decodeString(""))
        // The profile-gate reason travels with the key into the auth activity's profile-gate entry
        // point.
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate(SdkUICLImpl.decodeString("")),
        ) { sessionKey -> showProfileGateActivity(reason, sessionKey) }
    }

    override suspend fun completeShowAchievementsPanelFlow() {
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate(SdkUICLImpl.decodeString("")),
        ) { sessionKey ->
            showAchievementsActivity(sessionKey)
        }
    }

    override suspend fun completeOnOfflineTokenExpiredFlow(status: Status) {
        // An expired offline token gets no extra logging and goes straight to the shared error
        // flow.
        completeErrorActivityForStatusFlow(status)
    }

    override fun startAchievementNotifications() {
        val activityTracker = NetflixPlatformProvider.getNetflixPlatform()?.agentProvider?.activityTracker
        // Without an activity tracker nothing happens and the field stays null, so a later call
        // can still create the notifications.
        if (activityTracker != null) {
            if (achievementNotifications == null) {
                achievementNotifications = FieldAdapterK(
                    context,
                    activityTracker,
                    NetflixPlatformProvider.getGamePlaySessionId(),
                )
            } else {
                // A repeat call only logs at debug level and leaves the existing instance in
                // place.
                Log.debug(SdkUICLImpl.decodeString(""), SdkUICLImpl.decodeString(""))
            }
        }
    }

    private fun showSdkAuthActivity(sessionKey: String) {
        SdkAuthActivity.startSdkAuthActivity(context, sessionKey)
    }

    private fun showMenuSettingsActivity(activity: Activity?, menuType: MenuSettingType, sessionKey: String) {
        // With a caller activity, the menu starts from that activity with the flag set to false.
        // Otherwise it starts from the stored context with the flag set to true.
        if (activity != null) {
            MenuActivity.startMenuSettingsActivity(activity, menuType, false, sessionKey)
        } else {
            MenuActivity.startMenuSettingsActivity(context, menuType, true, sessionKey)
        }
    }

    private fun showSdkErrorActivity(bundle: Bundle, sessionKey: String) {
        SdkErrorActivity.startSdkErrorActivity(context, bundle, sessionKey)
    }

    private fun showProfileGateActivity(reason: ProfileGateReason, sessionKey: String) {
        SdkAuthActivity.startSdkAuthActivityForProfileGate(context, reason, sessionKey)
    }

    private fun showAchievementsActivity(sessionKey: String) {
        AchievementsActivity.startAchievementsActivity(context, null, true, sessionKey)
    }

    companion object
}
