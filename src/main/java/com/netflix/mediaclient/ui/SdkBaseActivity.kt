/*
 * Base class for the SDK's own screens, adding the recovery actions their error screens call.
 * goPlayStoreAndCheckAuth opens the store page and then restarts the sign-in check.
 * openFindMoreNetflixGames opens the app market and then ends the process. doCheckAuth launches
 * SdkAuthActivity with a fresh session key and closes the current screen. Intents go through
 * startIfResolved, so on a device without a matching app the failure is only logged and the chain
 * goes on.
 */
package com.netflix.mediaclient.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Process
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.nfgsdk.R

/**
 * The SDK's own screens (sign-in, error, web views): a [NetflixActivity] with the actions its error
 * screens offer: check sign-in again, update from the store, close the game, look for more games.
 * The activity tracker counts these to tell when the SDK's UI is shown.
 */
abstract class SdkBaseActivity : NetflixActivity() {

    /** Starts the sign-in check again under a new session key and closes this screen. */
    fun doCheckAuth() {
        // A new session key starts a separate flow, apart from the one this screen was shown for.
        SdkAuthActivity.startSdkAuthActivity(this, NetflixActivitySessionKeyGenerator.generate(VisibilityCounterViewModel.decryptString("")))
        finish()
    }

    /** Opens the game's store page, then checks sign-in again. */
    fun goPlayStoreAndCheckAuth(tag: String) {
        Log.debug(tag, VisibilityCounterViewModel.decryptString("") + packageName)
        // The store page is chosen by this app's own package name.
        startIfResolved(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        doCheckAuth()
    }

    /** Closes every screen of the task and ends the game's process. */
    fun killApp(reason: String) {
        Log.error(VisibilityCounterViewModel.decryptString(""), VisibilityCounterViewModel.decryptString("") + reason)
        // finishAffinity closes the task's activities before killProcess ends this process.
        finishAffinity()
        Process.killProcess(Process.myPid())
    }

    /** Opens the device's app store, where other games are found, and closes the game. */
    fun openFindMoreNetflixGames(reason: String) {
        // FLAG_ACTIVITY_NEW_TASK opens the market in its own task, apart from the game's.
        startIfResolved(
            Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MARKET)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
        killApp(reason)
    }

    /** Tells the player a sign-in step failed: the status's own message when it has one for the player. */
    fun handleErrors(status: Status?) {
        // A null status, one whose message is not for the player, or a null message all fall back
        // to the generic login-failure string.
        val message = status?.takeIf { it.shouldShowMessage() }?.message
            ?: getString(R.string.error_login_failure_unknown_message)
        Log.error(VisibilityCounterViewModel.decryptString(""), VisibilityCounterViewModel.decryptString("") + status)
        displayServiceAgentDialog(message, null, true)
    }

    private fun startIfResolved(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.error(VisibilityCounterViewModel.decryptString(""), VisibilityCounterViewModel.decryptString("") + intent)
        }
    }
}
