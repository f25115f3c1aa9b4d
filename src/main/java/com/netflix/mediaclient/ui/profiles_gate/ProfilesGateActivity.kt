/*
 * Runs the profile picker as an activity started for a result. onCreate builds a scrolling list,
 * waits for the GameUserManager agent and then fills one text row per profile. A tap opens the PIN
 * dialog or selects the profile directly through ProfilePinViewModel. The view model's navigateTo
 * events come back to onProfileSelection, which sends errors to the open PIN dialog or to the
 * activity's error handling and, on success, returns RESULT_OK and finishes.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.VisibilityCounterViewModel
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory

/**
 * The profile gate: the player picks the profile to play as. Opened for a result; the activity
 * that opened it reads [REQUEST_CODE] back in onActivityResult. [reason] says why it is shown.
 */
class ProfilesGateActivity : SdkBaseActivity() {
    /**
     * Matches the extra against the enum names exactly; a missing extra, or a name that no
     * constant has, falls back to unknown.
     */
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

    /** One row per profile, in the order the account lists them. */
    lateinit var profileList: LinearLayout
        private set

    private lateinit var pinViewModel: ProfilePinViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // profileList is set before the agent listener is registered, because the ready callback
        // fills it.
        setContentView(ScrollView(this).apply { addView(profileList) })
        pinViewModel = ViewModelProvider(this, ProfilePinViewModelFactory()).get(ProfilePinViewModel::class.java)
        // Observing with the activity as owner delivers events only while the activity is at least
        // started, and removes the observer when it is destroyed.
        pinViewModel.navigateTo.observe(this) { onProfileSelection(it) }
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener {
            override fun onReady(readyAgent: Agent) {
                // Agent callbacks move to the UI thread before touching views; a null profile list
                // becomes an empty one and leaves the list blank, while a failed agent reaches
                // handleErrors with no status.
                runOnUiThread { showProfiles((readyAgent as GameUserManager).allProfiles?.toList().orEmpty()) }
            }

            override fun onFailed() {
                runOnUiThread { handleErrors(null) }
            }
        })
    }

    private fun showProfiles(profiles: List<UserProfile>) {
        // Clearing first means a repeated ready callback replaces the rows instead of appending
        // duplicates.
        profileList.removeAllViews()
        profiles.forEach { profile ->
            profileList.addView(TextView(this).apply {
                text = profile.profileName
                tag = profile.profileGuid
                setOnClickListener { onProfileClicked(profile) }
            })
        }
    }

    /** A profile with a PIN asks for it first; any other is selected at once. */
    private fun onProfileClicked(profile: UserProfile) {
        if (profile.isProfilePinLocked) {
            ProfilePinDialogFragment.newInstance(profile.profileGuid).show(supportFragmentManager, PIN_DIALOG_TAG)
        } else {
            pinViewModel.selectProfile(profile.profileGuid, "")
        }
    }

    /** The selection's outcome goes back to the screen that opened the gate. */
    private fun onProfileSelection(event: ProfilePinViewModel.Event) {
        // Looked up by tag on every event, so errors go to the PIN dialog only while it is
        // attached.
        val pinDialog = supportFragmentManager.findFragmentByTag(PIN_DIALOG_TAG) as? ProfilePinDialogFragment
        when (event) {
            is ProfilePinViewModel.Event.ShowError ->
                if (pinDialog != null) pinDialog.handlePinError(event.status) else handleErrors(event.status)
            // Both outcomes end the gate the same way: RESULT_OK goes back to the caller under
            // REQUEST_CODE and the activity finishes. Every other event is ignored.
            ProfilePinViewModel.Event.Close, ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
                setResult(RESULT_OK)
                finish()
            }
            else -> {}
        }
    }

    companion object {
        private const val PIN_DIALOG_TAG = ProfilePinDialogFragment.TAG

        const val REQUEST_CODE: Int = 9091

        /**
         * The same key writes the reason in the starter below and reads it back in reason, so both
         * must keep using this field.
         */
        private val reasonExtra: String = VisibilityCounterViewModel.decryptString("")

        fun startProfilesGatesActivityForResult(
            activity: Activity,
            reason: ProfileGateReason = ProfileGateReason.unknown,
            sessionKey: String,
        ) {
            val intent = android.content.Intent(activity, ProfilesGateActivity::class.java)
            intent.putExtra(reasonExtra, reason.name)
            NetflixActivity.addNetflixActivitySessionKey(intent, sessionKey)
            // The session key is attached before launch, and the caller's onActivityResult later
            // receives REQUEST_CODE, with RESULT_OK once a profile is chosen.
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
