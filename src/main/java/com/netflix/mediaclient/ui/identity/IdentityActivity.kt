/*
 * Hosts the handle screen's fragment and tells the base activity which logging screen it is:
 * creating or editing a handle, and the view it was opened from. The companion's launcher writes
 * the create flag, the origin's enum ordinal and a session key into the intent. The getters read
 * the same extras back, so both sides must keep using the same keys.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity

/**
 * The game-handle screen: hosts [IdentityFragment], where the player creates a handle or edits the one
 * the profile has; [origination] is the screen it was opened from.
 */
class IdentityActivity : SdkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, IdentityFragment.newInstance(), IdentityFragment.TAG)
                .commit()
        }
    }

    /**
     * The origin travels as an ordinal. getOrNull turns a missing extra (-1) or an out-of-range
     * one into null rather than throwing.
     */
    override val origination: AppView?
        get() = AppView.values().getOrNull(intent.getIntExtra(originationExtra, -1))

    /**
     * A missing flag counts as creating a handle.
     */
    override val uiScreen: AppView
        get() = if (intent.getBooleanExtra(createHandleExtra, true)) AppView.createPublicHandle else AppView.editPublicHandle

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.IdentityActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    companion object {
        private val createHandleExtra: String = IdentityViewModel.decodeString("")
        private val originationExtra: String = IdentityViewModel.decodeString("")

        /** Opens the handle screen from [activity]: to create a first handle, or else to edit it. */
        fun startIdentityCreationActivity(
            activity: Activity,
            createHandle: Boolean,
            origination: AppView,
            sessionKey: String,
        ) {
            val intent = Intent(activity, IdentityActivity::class.java)
            intent.putExtra(createHandleExtra, createHandle)
            intent.putExtra(originationExtra, origination.ordinal)
            NetflixActivity.addNetflixActivitySessionKey(intent, sessionKey)
            activity.startActivity(intent)
        }
    }
}
