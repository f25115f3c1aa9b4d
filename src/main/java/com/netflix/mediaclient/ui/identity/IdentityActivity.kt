package com.netflix.mediaclient.ui.identity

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
 * The game identity (handle) screen, opened to create a handle or to edit it; [origination] is the
 * screen it was opened from.
 */
class IdentityActivity : SdkBaseActivity() {
    val isCreate: Boolean
        get() = intent.getBooleanExtra(isCreateExtra, true)

    override val origination: AppView?
        get() = AppView.values().getOrNull(intent.getIntExtra(originationExtra, -1))

    override val uiScreen: AppView
        get() = if (isCreate) AppView.createPublicHandle else AppView.editPublicHandle

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.IdentityActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    companion object {
        private val isCreateExtra: String = VisibilityCounterViewModel.decryptString("")
        private val originationExtra: String = VisibilityCounterViewModel.decryptString("")

        /** Opens the screen; from a context that is not an activity it starts in a new task. */
        fun startIdentityCreationActivity(
            context: Context,
            isCreate: Boolean,
            origination: AppView,
            sessionKey: String,
        ) {
            val intent = Intent(context, IdentityActivity::class.java)
                .putExtra(isCreateExtra, isCreate)
                .putExtra(originationExtra, origination.ordinal)
            NetflixActivity.addNetflixActivitySessionKey(intent, sessionKey)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
