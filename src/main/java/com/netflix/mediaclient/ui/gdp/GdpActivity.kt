/*
 * Hosts the game detail page as a single fragment. startGdpActivity packs the game id, the
 * shared-metadata id and a session key into the intent. onCreate reads them back and places
 * GdpFragment only on first creation.
 */
package com.netflix.mediaclient.ui.gdp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity

/**
 * The game detail page: opened for a game id, with the shared-metadata id or deep link it came with.
 */
class GdpActivity : SdkBaseActivity() {
    override val uiScreen: AppView
        get() = AppView.ngdpUi

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.GdpActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    /** Shows the page of the game the intent names; without a platform the base class has finished the activity. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would replace the restored one.
        if (isFinishing || savedInstanceState != null) return
        // An intent without a game id passes -1, and a missing metadata id passes null.
        val fragment = GdpFragment.newInstance(intent.getIntExtra(gameIdExtra, -1), intent.getStringExtra(sharedMetadataUuidExtra))
        // commitNow attaches the fragment before onCreate returns; android.R.id.content is the
        // activity's root content view.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, GdpFragment.TAG).commitNow()
    }

    companion object {
        /** The blanked names of this screen's extras and texts; given back as they are. */
        @JvmStatic
        fun iNf(encoded: String): String = encoded

        val gameIdExtra: String = iNf("")
        val sharedMetadataUuidExtra: String = iNf("")

        /** Opens the page for [gameId]; from a context that is not an activity it starts in a new task. */
        fun startGdpActivity(context: Context, sessionKey: String, gameId: Int, sharedMetadataUUID: String?) {
            val intent = Intent(context, GdpActivity::class.java)
            intent.putExtra(gameIdExtra, gameId)
            intent.putExtra(sharedMetadataUuidExtra, sharedMetadataUUID)
            NetflixActivity.addNetflixActivitySessionKey(intent, sessionKey)
            // Android rejects starting an activity from a non-activity context without
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
