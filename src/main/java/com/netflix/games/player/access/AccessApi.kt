/*
 * The asynchronous calls reply through Callback on the main thread, and the Callback<String?> type
 * lets getPlayerAuthorizationCode return a null code. The button calls take the Activity to draw
 * over or clear. EventHandler instances are added and removed through the register and unregister
 * pair.
 */
package com.netflix.games.player.access

import android.app.Activity
import com.netflix.games.Callback

/** Player access: who plays, the access button over the game, and the events when that changes. */
interface AccessApi {
    /** Asks for player access, showing the sign-in and profile screens when they are needed. */
    fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>)

    /** Shows the access screens only when the player has no access yet. */
    fun showNetflixAccessUIIfNecessary()

    /** Gets a one-time code that the game's own server can exchange for the player's identity. */
    fun getPlayerAuthorizationCode(callback: Callback<String?>)

    fun registerEventHandler(eventHandler: EventHandler)

    fun unregisterEventHandler(eventHandler: EventHandler)

    /** Shows the access button over [activity]. */
    fun showNetflixAccessButton(activity: Activity)

    /** Hides the access button from [activity]. */
    fun hideNetflixAccessButton(activity: Activity)
}
