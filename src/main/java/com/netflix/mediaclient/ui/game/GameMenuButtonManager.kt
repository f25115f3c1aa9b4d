/*
 * Keeps one popup per host activity in a map keyed by the activity's hash code, so repeated show
 * calls reuse the popup instead of stacking a new one. show and hide edit that map. reset redraws
 * the entries still showing and drops those whose activity is gone, while clearAll hides and
 * forgets all of them. Every public call is logged first, before any check.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.app.Application
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.VisibilityCounterViewModel
import com.netflix.mediaclient.ui.impl.SdkUICL
import java.lang.ref.WeakReference

/**
 * The Netflix access button over the game's activities: one [GamesMenuPopupWindow] per activity,
 * shown and hidden as the game asks, each call and error logged through [sdkUILogger].
 */
internal class GameMenuButtonManager(
    private val sdkUILogger: SdkUICL,
    private val application: Application,
) {
    /**
     * The activity is held weakly. userAgent is kept so that reset can redraw with the one last
     * passed to show.
     */
    private class Shown(val activity: WeakReference<Activity>, val userAgent: UserAgent?, val popup: GamesMenuPopupWindow)

    /** The buttons by the hash of the activity they are shown over. */
    private val buttons = HashMap<Int, Shown>()

    fun show(userAgent: UserAgent?, activity: Activity, location: Int): NetflixResult<Unit> {
        sdkUILogger.logShowNetflixAccessButtonApi()
        /**
         * A finishing or destroyed activity gets an error result and leaves the map untouched.
         */
        if (activity.isFinishing || activity.isDestroyed) {
            val message = decodeString("") + activity + decodeString("") + location
            sdkUILogger.logNetflixAccessButtonApiError(message, NetflixPlatformProvider.getGamePlaySessionId())
            return NetflixResult.withError(ErrorCodes.Common.INTERNAL, message)
        }
        val popup = buttons[activity.hashCode()]?.popup ?: GamesMenuPopupWindow(
            activity,
            { sdkUILogger.logNetflixAccessButtonPresented() },
            { sdkUILogger.logNetflixAccessButtonSelected() },
        )
        /**
         * The entry is replaced even when the popup is reused, so reset uses the latest userAgent.
         */
        buttons[activity.hashCode()] = Shown(WeakReference(activity), userAgent, popup)
        popup.show(userAgent, activity)
        return NetflixResult.withData(Unit)
    }

    fun hide(activity: Activity): NetflixResult<Unit> {
        sdkUILogger.logHideNetflixAccessButtonApi()
        // With no entry this does nothing, and hide reports success either way.
        buttons.remove(activity.hashCode())?.popup?.hide()
        return NetflixResult.withData(Unit)
    }

    /** The profile changed: the welcome message shows again and each shown button is drawn anew. */
    fun reset() {
        GamesMenuPopupWindow.reset()
        // This iterates a copy because the loop removes entries from buttons as it goes.
        buttons.values.toList().forEach { shown ->
            val activity = shown.activity.get()
            if (activity == null || activity.isDestroyed) {
                buttons.values.remove(shown)
            } else if (shown.popup.isShowing) {
                // Hiding and then showing again draws the popup anew; entries that are not showing
                // are left as they are.
                shown.popup.hide(false)
                shown.popup.show(shown.userAgent, activity)
            }
        }
    }

    /** The player logged out: every button is taken away. */
    fun clearAll() {
        Log.debug(decodeString(""), decodeString("") + buttons.size + decodeString("") + application.packageName)
        // Popups are hidden before clearing, since after clear the map no longer reaches them.
        buttons.values.forEach { it.popup.hide(false) }
        buttons.clear()
        GamesMenuPopupWindow.reset()
    }

    companion object {
        @JvmStatic
        fun decodeString(s: String): String = VisibilityCounterViewModel.decryptString(s)
    }
}
