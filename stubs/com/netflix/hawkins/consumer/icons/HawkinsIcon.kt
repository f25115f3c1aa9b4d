// Stand-in for the maker's design library (com.netflix.hawkins, outside code): the icons the SDK's screens draw.
// Each icon gives a drawable per size; this stand-in hands on the platform's own drawables.
package com.netflix.hawkins.consumer.icons

/**
 * Every size getter returns the one drawable passed in, so a(), b(), c() and d() never differ.
 */
abstract class HawkinsIcon(private val drawable: Int) {
    /** The drawable for the largest size. */
    fun a(): Int = drawable
    /** The drawable for the large size. */
    fun b(): Int = drawable
    /** The drawable for the small size. */
    fun c(): Int = drawable
    /** The drawable for the standard size. */
    fun d(): Int = drawable

    object AccountIcon : HawkinsIcon(android.R.drawable.ic_menu_myplaces)
    object BillboardAction : HawkinsIcon(android.R.drawable.ic_media_play)
    object CloseIcon : HawkinsIcon(android.R.drawable.ic_menu_close_clear_cancel)
    object CommunityIcon : HawkinsIcon(android.R.drawable.ic_menu_share)
    object GameIcon : HawkinsIcon(android.R.drawable.ic_media_play)
    object HelpIcon : HawkinsIcon(android.R.drawable.ic_menu_help)
    object Offline : HawkinsIcon(android.R.drawable.ic_dialog_alert)
    object PreviewIcon : HawkinsIcon(android.R.drawable.ic_menu_view)
    object SignOutIcon : HawkinsIcon(android.R.drawable.ic_lock_power_off)
    object SwitchIcon : HawkinsIcon(android.R.drawable.ic_menu_rotate)
}
