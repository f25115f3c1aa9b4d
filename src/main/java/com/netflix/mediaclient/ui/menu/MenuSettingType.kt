package com.netflix.mediaclient.ui.menu

/**
 * Which menu the menu screen opens on: the discovery home before or after play starts, or the
 * profile gate shown before play.
 */
enum class MenuSettingType {
    DISCOVERY_HOME_PRE_PLAY,
    DISCOVERY_HOME_POST_PLAY,
    DISCOVERY_PROFILE_GATE_PRE_PLAY,
}
