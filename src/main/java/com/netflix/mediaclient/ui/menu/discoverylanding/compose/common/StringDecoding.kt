package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

/** Stands in for the string decoder the menu's common composables call; their literals are blanked, so it hands back what it is given. */
fun decodeString(s: String): String = s
