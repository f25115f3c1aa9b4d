/*
 * Popup that hosts a GamesMenuView for a logged-in user. show records the user agent before
 * calling the base show. updateContentView uses that agent to build or reuse the menu view and
 * expand it. The welcome flag lives in the companion, so it is shared by all instances and is
 * shown once until reset is called. Tapping the view opens menu settings with a newly generated
 * session key.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.content.Context
import android.view.View
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.common.NetflixPopupWindow
import com.netflix.mediaclient.ui.menu.MenuActivity

class GamesMenuPopupWindow(
    context: Context,
    val onShowPopupDialog: () -> Unit,
    val onMenuButtonClicked: () -> Unit
) : NetflixPopupWindow(
    context
) {

    companion object {
        /**
         * Shared by every popup instance. It is cleared after the first expand, so later popups
         * skip the welcome until reset.
         */
        private var showWelcomeMessage = true

        fun reset() {
            showWelcomeMessage = true
        }
    }

    private var userAgent: UserAgent? = null

    fun hide(animate: Boolean = true) {
        // With animate true and a menu view present, the base hide runs only after the collapse
        // animation ends; otherwise it runs at once. The click listener is dropped first, so a tap
        // during the collapse does nothing.
        val view = contentView as? GamesMenuView
        if (view != null) {
            view.setOnClickListener(null)
            if (animate) {
                view.collapse {
                    super.hide()
                }
                return
            }
        }
        super.hide()
    }

    fun show(userAgent: UserAgent?, activity: Activity) {
        // Set before show(activity) so that updateContentView sees this user.
        this.userAgent = userAgent
        show(activity)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The callback fires only when a content view exists, so a popup that never built its view
        // reports nothing.
        if (contentView != null) {
            onShowPopupDialog.invoke()
        }
    }

    override fun updateContentView(context: Context) {
        // Does nothing when there is no user agent or the user is logged out.
        userAgent?.takeIf { it.isUserLoggedIn }?.let { userAgent ->
            val contentView = contentView ?: GamesMenuView(context)
            setContentView(contentView)
            (getContentView() as GamesMenuView).apply {
                setOnClickListener { v: View ->
                    onMenuButtonClicked.invoke()
                    MenuActivity.startMenuSettingsActivity(
                        v.context,
                        netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate(
                            GameMenuButtonManager.decodeString("")
                        )
                    )
                }
                this.userAgent = userAgent
                // animate is true only when the popup isn't showing yet, so refreshing an open
                // popup moves the view into place with a zero duration.
                expand(showWelcomeMessage, isShowing.not())
                // Cleared in a post, after expand has already read the flag, so only that first
                // expand shows the welcome.
                post { showWelcomeMessage = false }
            }
        }
    }
}
