/*
 * Lists the calls the menu activity makes on the fragment it hosts: toggling the loading screen,
 * reacting to network changes, and loading or refreshing profiles.
 */
package com.netflix.mediaclient.ui.menu

/** What the menu screen asks of the fragment it hosts. */
interface MenuActivityCallbacks {
    /** Whether leaving the menu starts the handle creation flow instead. */
    fun willStartHandleCreationFlow(): Boolean

    fun onNetworkChange()

    fun showLoadingScreen()

    fun hideLoadingScreen()

    fun fetchProfilesList()

    fun refreshProfilesList()
}
