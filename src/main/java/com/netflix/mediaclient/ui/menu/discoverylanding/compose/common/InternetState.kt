/*
 * A plain two-value flag with no data of its own.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

/** Whether the menu can reach the server, or shows its offline notice. */
enum class InternetState {
    ONLINE,
    OFFLINE,
}
