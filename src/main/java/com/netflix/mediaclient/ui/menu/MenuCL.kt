/*
 * Sends events for the menu's controls to the client logger as discrete Selected events.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected

/** Client logging of the menu's own controls, for the game play session [gamePlaySessionId]. */
class MenuCL(private val gamePlaySessionId: String?) {
    /**
     * Logs a select command on the game menu screen; the event carries no further detail.
     */
    fun logAchievementsTapped() {
        Logger.logEvent(Selected(AppView.netflixGameMenu, null, CommandValue.SelectCommand, null))
    }
}
