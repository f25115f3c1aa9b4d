package com.netflix.mediaclient.ui.achievements

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.VisibilityCounterViewModel

/**
 * The achievements panel; [origination] is the screen it was opened from, when there is one.
 */
class AchievementsActivity : SdkBaseActivity() {
    override val origination: AppView?
        get() = AppView.values().getOrNull(intent.getIntExtra(originationExtra, -1))

    override val uiScreen: AppView
        get() = AppView.netflixGameUi

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.AchievementsActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    companion object {
        private val originationExtra: String = VisibilityCounterViewModel.decryptString("")

        /** Opens the panel; from a context that is not an activity it starts in a new task. */
        fun startAchievementsActivity(
            context: Context,
            origination: AppView? = null,
            newTask: Boolean = context !is Activity,
            sessionKey: String,
        ) {
            val intent = Intent(context, AchievementsActivity::class.java)
            if (origination != null) {
                intent.putExtra(originationExtra, origination.ordinal)
            }
            NetflixActivity.addNetflixActivitySessionKey(intent, sessionKey)
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
