/*
 * Tracks the loading of the menu screens' pages and sections; the game page reuses it through a
 * type alias.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

/** Where a page or a section stands in its load: not yet asked, in flight, shown, failed. */
enum class LoadingState {
    INITIAL,
    LOADING,
    IDLE,
    ERROR;

    companion object {
        /**
         * Stands in for the string decoder the menu screens call on this class.
         * Its literals are blanked, so it hands back what it is given.
         */
        @JvmStatic
        fun ltP(s: String): String = s
    }
}
