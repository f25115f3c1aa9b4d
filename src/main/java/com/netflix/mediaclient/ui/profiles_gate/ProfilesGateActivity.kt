package com.netflix.mediaclient.ui.profiles_gate

import android.app.Activity
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.VisibilityCounterViewModel
import com.netflix.mediaclient.ui.api.ProfileGateReason

/**
 * The profile gate: the player picks the profile to play as. Opened for a result; the activity
 * that opened it reads [REQUEST_CODE] back in onActivityResult. [reason] says why it is shown.
 */
class ProfilesGateActivity : SdkBaseActivity() {
    val reason: ProfileGateReason
        get() = intent.getStringExtra(reasonExtra)
            ?.let { name -> ProfileGateReason.values().firstOrNull { it.name == name } }
            ?: ProfileGateReason.unknown

    override val uiScreen: AppView
        get() = AppView.profilesGate

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    companion object {
        const val REQUEST_CODE: Int = 9091

        private val reasonExtra: String = VisibilityCounterViewModel.decryptString("")

        fun startProfilesGatesActivityForResult(
            activity: Activity,
            reason: ProfileGateReason = ProfileGateReason.unknown,
            sessionKey: String,
        ) {
            val intent = android.content.Intent(activity, ProfilesGateActivity::class.java)
            intent.putExtra(reasonExtra, reason.name)
            NetflixActivity.addNetflixActivitySessionKey(intent, sessionKey)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
