/*
 * Lists the menus the menu screen can open on, each with a path string.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState

/**
 * Which menu the menu screen opens on: the discovery home before or after play starts, or the
 * profile gate shown before play.
 */
enum class MenuSettingType(val path: String) {
    /**
     * MenuActivity passes these by name, so renaming an entry breaks intents that name it.
     */
    DISCOVERY_HOME_PRE_PLAY(LoadingState.ltP("")),
    DISCOVERY_HOME_POST_PLAY(LoadingState.ltP("")),
    DISCOVERY_PROFILE_GATE_PRE_PLAY(LoadingState.ltP("")),
}
