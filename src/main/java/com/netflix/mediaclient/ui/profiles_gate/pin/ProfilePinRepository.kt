/*
 * Selects a profile with a PIN through GameUserManager once the platform reports that agent ready,
 * and reports the outcome through onResponse. On success or failure of the change, the callback
 * gets the returned status and the manager's current profile. If the agent never becomes ready, it
 * gets AGENT_FAILED and no profile.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

import app.network.StatusConstants

class ProfilePinRepository : IProfilePinRepository {

    override fun selectProfile(
        profileGuid: String?,
        pin: String,
        onResponse: (status: Status, profile: UserProfile?) -> Unit
    ) {

        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                override fun onReady(readyAgent: Agent) {
                    // The cast relies on the listener being registered for GameUserManager, so
                    // readyAgent is expected to be that type.
                    val agent = readyAgent as GameUserManager
                    agent.selectProfile(
                        profileGuid,
                        pin,
                        object : GameUserManager.SimpleCallback() {
                            override fun onProfileChangeComplete(
                                status: Status,
                                userId: String?,
                                name: String?,
                                localizedMessage: String?
                            ) {
                                super.onProfileChangeComplete(status, userId, name, localizedMessage)
                                // currentProfile is read when the change completes, so it reflects
                                // the manager's state after the selection attempt.
                                onResponse(status, agent.currentProfile)
                            }
                        }
                    )
                }

                override fun onFailed() {
                    Log.error(ProfilePinDialogFragment.decryptString(""), ProfilePinDialogFragment.decryptString(""))
                    // The profile is null here because no agent was available to ask.
                    onResponse(StatusConstants.AGENT_FAILED, null)
                }
            }
        )
    }

    companion object {
        const val TAG = "ProfilePinRepository"
    }
}
