/*
 * Adapts the game user manager agent to the callback and Flow contract used by the auth UI. Each
 * public method asks the platform provider for the GameUserManager agent and casts the agent it is
 * given. It then starts one operation and passes that operation's result to the caller's lambda.
 * If the agent fails to load, the lambda gets a FAILURE status with null or empty data. The only
 * state kept between calls is the lazily built logged-in flow.
 */
package com.netflix.mediaclient.ui.auth

import app.network.StatusConstants
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SdkAuthRepository : AuthRepository {
    /**
     * The lazy holder makes every caller of loggedInsStatusFlow share one Flow object. Because
     * callbackFlow is cold, each collector still runs the builder block separately and registers
     * its own listener.
     */
    private val loggedInFlowLazy = lazy { createLoggedInFlow() }

    override fun loggedInsStatusFlow(): Flow<Boolean> = loggedInFlowLazy.value

    /**
     * Emits the success flag of each login completion and false after each successful logout.
     * Nothing is emitted until the first such event arrives, and a failed logout emits nothing.
     */
    private fun createLoggedInFlow(): Flow<Boolean> = callbackFlow {
        val logPrefix = ""
        val TAG = ""

        // Set only once the agent is ready, so awaitClose can detach the listener. It stays null
        // if the agent never arrives or fails, and then removal is skipped.
        var gameUserManagerHolder: GameUserManager? = null
        val listener = object : GameUserManager.SimpleCallback() {
            override fun onLoginComplete(status: Status, s: String?, s1: String?) {
                super.onLoginComplete(status, s, s1)
                // trySend does not suspend the callback. Its result is ignored, so a value the
                // channel cannot accept, for example after close, is simply dropped.
                trySend(status.isSucceeded())
            }

            override fun onLogoutComplete(status: Status, s: String?) {
                super.onLogoutComplete(status, s)
                if (status.isSucceeded()) {
                    trySend(false)
                }
            }
        }

        val agentCallback = object : AgentReadyListener {
            override fun onReady(agent: Agent) {
                // Assumes the agent delivered for the GameUserManager class really is one. Any
                // other type would throw ClassCastException here.
                val gameUserManager = agent as GameUserManager
                gameUserManagerHolder = gameUserManager
                gameUserManager.registerCallback(listener)
            }

            override fun onFailed() {
                Log.error(TAG, logPrefix)
            }

        }
        // This runs once per collection, so several collectors mean several registrations on the
        // same manager.
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, agentCallback)

        // Detach the listener once the collector goes away
        awaitClose {
            // Records whether a manager was ever obtained before teardown.
            Log.error(TAG, "$logPrefix${gameUserManagerHolder != null}")

            gameUserManagerHolder?.removeCallback(listener)
        }
    }

    /**
     * Delivers only the first login-config response after the agent is ready, because the callback
     * removes itself on receipt.
     */
    override fun fetchLoginConfig(onResponse: (Status, NgpLoginConfigurationQuery.Data?) -> Unit) {
        val TAG = ""
        val errorMessage = ""
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener {
            override fun onReady(agent: Agent) {
                val gameUserManager = agent as GameUserManager
                gameUserManager.registerCallback(object : GameUserManager.SimpleCallback() {
                    override fun onLoginConfigResponse(status: Status, data: NgpLoginConfigurationQuery.Data?) {
                        super.onLoginConfigResponse(status, data)
                        // Removing the callback before forwarding means later config responses on
                        // the same manager cannot invoke onResponse a second time.
                        gameUserManager.removeCallback(this)
                        onResponse(status, data)
                    }
                })
            }

            override fun onFailed() {
                Log.error(TAG, errorMessage)
                onResponse(StatusConstants.FAILURE, null)
            }

        })
    }

    override fun getProfilesList(onResponse: (Status, List<UserProfile>) -> Unit) {
        val TAG = ""
        val logPrefix = ""
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener {
            override fun onReady(agent: Agent) {
                val gameUserManager = agent as GameUserManager
                // A null profile list is still reported as OK with an empty list. toList hands the
                // caller its own snapshot, not the manager's collection.
                gameUserManager.allProfiles?.let {
                    onResponse(StatusConstants.OK, it.toList())

                } ?: onResponse(StatusConstants.OK, emptyList())
            }

            override fun onFailed() {
                Log.error(TAG, logPrefix)
                // Callers see the same empty list here as in the null-profiles case and must use
                // the status to tell the two apart.
                onResponse(StatusConstants.FAILURE, emptyList())
            }
        })
    }

    override fun login(loginParams: LoginParams, handleLoginResponse: (Status) -> Unit) {
        val TAG = ""
        val logPrefix = ""
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener {
                override fun onReady(agent: Agent) {
                    val gameUserManager = agent as GameUserManager
                    // The callback passed here only forwards onLoginComplete, and does not call
                    // super first.
                    gameUserManager.login(
                        loginParams,
                        object :
                            GameUserManager.SimpleCallback() {
                            override fun onLoginComplete(
                                status: Status,
                                s: String?,
                                s1: String?
                            ) {
                                // Forwards only the status; the two string arguments of the
                                // completion are discarded.
                                handleLoginResponse(status)
                            }
                        }
                    )
                }

                override fun onFailed() {
                    Log.error(TAG, logPrefix)
                    handleLoginResponse(StatusConstants.FAILURE)
                }
            }
        )
    }

    override fun refreshProfiles(onResponse: (Status) -> Unit) {
        val TAG = ""
        val logPrefix = ""
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener {
            override fun onReady(agent: Agent) {
                val gameUserManager = agent as GameUserManager
                gameUserManager.refreshProfiles(object : GameUserManager.SimpleCallback() {
                    override fun onRefreshProfilesComplete(status: Status) {
                        super.onRefreshProfilesComplete(status)

                        // Called on every refresh completion, whether it succeeded or failed; the
                        // caller reads the outcome from the status.
                        onResponse(status)
                    }

                })
            }

            override fun onFailed() {
                Log.error(TAG, logPrefix)

                onResponse(StatusConstants.FAILURE)
            }

        })
    }

    override fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit) {
        val TAG = ""
        val logPrefix = ""
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, object : AgentReadyListener {
            override fun onReady(agent: Agent) {
                val gameUserManager = agent as GameUserManager
                gameUserManager.selectProfile(profileGuid, pin, object : GameUserManager.SimpleCallback() {
                    override fun onProfileChangeComplete(status: Status, s: String?, s1: String?, s2: String?) {
                        super.onProfileChangeComplete(status, s, s1, s2)

                        // The profile is read from the manager at completion time rather than
                        // taken from the callback arguments. A failed switch can therefore still
                        // hand back whatever profile is current.
                        onResponse(status, gameUserManager.currentProfile)
                    }

                })
            }

            override fun onFailed() {
                Log.error(TAG, logPrefix)

                // No profile is available when the agent itself could not be obtained.
                onResponse(StatusConstants.FAILURE, null)
            }

        })
    }

    companion object {
        /**
         * Each method declares a local TAG that shadows this constant inside that method.
         */
        const val TAG = ""
    }
}
