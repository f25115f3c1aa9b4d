/*
 * Hosts the discovery menu fragment for one menu type, read from the launching intent. The
 * companion's launcher writes the type's name and a session key into the intent. onCreate and
 * onNewIntent read the name back into menuType, and only a fresh create builds the fragment with
 * it.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.VisibilityCounterViewModel
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragment

/**
 * The game menu screen, opened on the menu named by its [MenuSettingType].
 */
class MenuActivity : SdkBaseActivity() {
    /**
     * Stays at the post-play home when the intent names no known type.
     */
    var menuType: MenuSettingType = MenuSettingType.DISCOVERY_HOME_POST_PLAY
        private set

    override val uiScreen: AppView
        get() = AppView.netflixGameMenu

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.MenuActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the fragment is built so that the fragment gets the intent's type.
        readMenuType(intent)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DiscoveryMenuFragment.newInstance(menuType)).commit()
        }
    }

    /**
     * Only menuType is updated here; the fragment already showing is not rebuilt.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readMenuType(intent)
    }

    private fun readMenuType(intent: Intent) {
        // Matched by enum name, and a missing or unknown name leaves menuType unchanged. Example:
        // "DISCOVERY_PROFILE_GATE_PRE_PLAY" selects the profile gate.
        intent.getStringExtra(menuTypeExtra)?.let { name ->
            MenuSettingType.values().firstOrNull { it.name == name }?.let { menuType = it }
        }
    }

    companion object {
        private val menuTypeExtra: String = VisibilityCounterViewModel.decryptString("")

        /** Opens the menu; from a context that is not an activity it starts in a new task. */
        fun startMenuSettingsActivity(
            context: Context,
            menuType: MenuSettingType = MenuSettingType.DISCOVERY_HOME_POST_PLAY,
            newTask: Boolean = context !is Activity,
            netflixActivitySessionKey: String,
        ) {
            val intent = Intent(context, MenuActivity::class.java)
                .putExtra(menuTypeExtra, menuType.name)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an activity, and that case is the default here.
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
