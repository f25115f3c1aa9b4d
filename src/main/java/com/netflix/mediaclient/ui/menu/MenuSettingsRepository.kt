/*
 * Serves menu-screen requests from platform agents. Most methods register a listener with
 * NetflixPlatformProvider for the agent type they need and do their work only once that agent
 * reports ready, passing results to the caller's onResponse. createAutoLoginToken wraps the same
 * flow in a suspend function through suspendCoroutine. When an agent fails to become ready, every
 * listener-based method logs and answers with a failure status, a fallback value, an empty list or
 * a null profile. The only state kept is the current profile recorded by getProfilesList, which
 * clear() resets.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.ActivityIntentFactory
import app.network.StatusConstants
import app.logging.BaseLauncher
import g5.AutoLoginTokenStatus
import autologin.AutoLoginToken
import autologin.AutoLoginTokenFetcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MenuSettingsRepository : MenuRepository {

    companion object : BaseLauncher(GameSectionState.decode("")) {
        const val TAG = ""
    }

    /**
     * Written only when getProfilesList gets a ready agent and reset by clear(); it is read only
     * as the profile reported when the agent has no profile list.
     */
    private var currentProfile: UserProfile? = null

    override fun clear() {
        currentProfile = null
    }

    /**
     * Suspends until the user agent is ready and the fetch finishes. It resumes with the fetched
     * token, or with a FAILURE token carrying null when the agent fails or the fetch throws.
     */
    override suspend fun createAutoLoginToken(): AutoLoginToken {
        return suspendCoroutine { continuation ->
            NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java,
                object : AgentReadyListener {
                    override fun onReady(agent: Agent?) {
                        // The cast holds because the listener was registered for
                        // UserAgent::class.java, so the agent delivered here is a UserAgent.
                        val manager = agent as UserAgent
                        val fetcher = AutoLoginTokenFetcher(manager)
                        // A failure inside the fetch coroutine is answered as a failed token, then logged
                        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                            CoroutineExceptionHandler {
                            override fun handleException(context: CoroutineContext, exception: Throwable) {
                                continuation.resume(AutoLoginToken(AutoLoginTokenStatus.FAILURE, null))
                                Log.warnWithArgs(GameSectionState.decode(""), GameSectionState.decode(""), exception)
                            }
                        }
                        // The fetch runs in a new IO-dispatcher scope that is not tied to the
                        // caller's scope; the handler above is what turns a thrown error into a
                        // resumed continuation, so the caller is not left suspended.
                        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                            val token = fetcher.fetchToken()
                            Log.debug(GameSectionState.decode(""), GameSectionState.decode("") + token)
                            continuation.resume(token)
                        }
                    }

                    override fun onFailed() {
                        Log.error(logTag, GameSectionState.decode(""))
                        continuation.resume(AutoLoginToken(AutoLoginTokenStatus.FAILURE, null))
                    }

                })
        }
    }

    /**
     * Answers through onResponse rather than returning, because the device id is only available
     * once DeviceAuthAgent is ready.
     */
    override fun getEsn(onResponse: (esn: String) -> Unit) {
        val esn = ""
        NetflixPlatformProvider.registerAgentReadyListener(
            DeviceAuthAgent::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent?) {
                    val deviceAuthAgent = agent as DeviceAuthAgent
                    // This local shadows the outer esn, so the outer value is used only when
                    // getDeviceId() returns null and, below, when the agent fails.
                    val esn = deviceAuthAgent.getDeviceId() ?: esn
                    onResponse(esn)
                }

                override fun onFailed() {
                    Log.error(GameSectionState.decode(""), GameSectionState.decode(""))
                    onResponse(esn)
                }

            })
    }

    override fun getGameAppBuildVersion(context: Context): String {
        return ActivityIntentFactory.getAppBuildVersion(context)
    }

    override fun getGameAppVersion(context: Context): String {
        // Falls back to a decoded constant when getAppVersion returns null, so callers always get
        // a non-null String.
        return ActivityIntentFactory.getAppVersion(context) ?: GameSectionState.decode("")
    }

    override fun getNgpUserVersion(): String {
        return GameSectionState.decode("")
    }

    /**
     * Reports the agent's profiles together with the current profile, and records that profile in
     * currentProfile for later use.
     */
    override fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent?) {
                    val gameUserManager = agent as GameUserManager
                    val profilesList = gameUserManager.allProfiles?.toList()
                    // Stored before onResponse runs, so the field is up to date by the time the
                    // caller sees the result.
                    currentProfile = gameUserManager.getCurrentProfile()
                    if(profilesList != null) {
                        onResponse(StatusConstants.statusT1, profilesList, gameUserManager.getCurrentProfile())
                    } else {
                        // Example: a ready agent whose allProfiles is null still answers statusT1,
                        // but with an empty list and the profile stored one line earlier.
                        onResponse(StatusConstants.statusT1, emptyList(), currentProfile)
                    }
                }
                override fun onFailed() {
                    Log.error(GameSectionState.decode(""), GameSectionState.decode(""))
                    // Failure gives statusI0, an empty list and a null profile, so callers can
                    // tell it apart from a ready agent with no profiles by the status alone.
                    onResponse(StatusConstants.statusI0, emptyList(), null)
                }

            })
    }

    /**
     * Forwards the status and message from the manager's logout callback unchanged; onResponse
     * runs only after logout completes, not when the agent becomes ready.
     */
    override fun logout(onResponse: (Status, String?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent?) {
                    val gameUserManager = agent as GameUserManager
                    gameUserManager.logout(object : GameUserManager.UserCallback() {
                        override fun onLogoutComplete(status: Status, message: String?) {
                            // The base callback is called first, so its handling runs before the
                            // caller is told.
                            super.onLogoutComplete(status, message)
                            onResponse(status, message)
                        }

                    })
                }
                override fun onFailed() {
                    Log.error(GameSectionState.decode(""), GameSectionState.decode(""))
                    onResponse(StatusConstants.statusI0, null)
                }

            })
    }

    override fun refreshProfiles(onResponse: (Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent?) {
                    val gameUserManager = agent as GameUserManager
                    // Like logout, the caller hears back only from onRefreshProfilesComplete; the
                    // cached currentProfile is not touched here, so a later getProfilesList call
                    // is needed to update it.
                    gameUserManager.refreshProfiles(object : GameUserManager.UserCallback() {
                        override fun onRefreshProfilesComplete(status: Status) {
                            super.onRefreshProfilesComplete(status)
                            onResponse(status)
                        }
                    })
                }
                override fun onFailed() {
                    Log.error(GameSectionState.decode(""), GameSectionState.decode(""))
                    onResponse(StatusConstants.statusI0)
                }

            })
    }

    override fun selectProfile(
        profileGuid: String?,
        pin: String,
        onResponse: (status: Status?, profile: UserProfile?) -> Unit
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent?) {
                    val gameUserManager = agent as GameUserManager
                    // The guid and pin go to the manager unchanged; this method does not check the
                    // pin.
                    gameUserManager.selectProfile(profileGuid, pin, object : GameUserManager.UserCallback() {
                        override fun onProfileChangeComplete(
                            status: Status,
                            userId: String?,
                            name: String?,
                            localizedMessageFromApiResponse: String?
                        ) {
                            super.onProfileChangeComplete(status, userId, name, localizedMessageFromApiResponse)
                            // The profile is read from the manager at completion time, so the
                            // caller gets whatever the manager reports after the change, on
                            // failure as well as on success.
                            onResponse(status, gameUserManager.getCurrentProfile())
                        }
                    })
                }
                override fun onFailed() {
                    Log.error(GameSectionState.decode(""), GameSectionState.decode(""))
                    // Agent failure answers statusI0 and a null profile, matching the nullable
                    // parameters of onResponse.
                    onResponse(StatusConstants.statusI0, null)
                }

            })
    }
}
