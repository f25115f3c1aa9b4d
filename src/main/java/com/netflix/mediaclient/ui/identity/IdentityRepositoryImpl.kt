/*
 * Connects identity screens to the platform's agents by registering a readiness listener for the
 * user agent (or the game user manager, for profiles) and doing the work only once that agent is
 * ready. Suspending methods wrap the listener in suspendCoroutine and resume the caller with the
 * agent's result from an IO coroutine, or with a FAILED status when the agent never becomes ready.
 * The handle data store is looked up again on every access rather than cached, so it is null
 * whenever the platform or its agent is missing. currentProfile is the only mutable state, written
 * when the profile list is loaded.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import app.network.StatusConstants
import app.platform.agents.ApiAgent
import app.handle.status.AutoHandleAgentImpl
import app.handle.status.HandleRequestStatus
import app.handle.status.SuggestionStatus
import app.graphql.status.CheckHandleAvailabilityWorkflow
import app.graphql.status.StatusResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Implementation of [IdentityRepository] that checks, suggests and sets player handles
 * through the platform agents.
 */
internal class IdentityRepositoryImpl : IdentityRepository {
    /**
     * Written by getProfilesList on each ready callback, and used there as the fallback current
     * profile when the agent reports no profile list.
     */
    private var currentProfile: UserProfile? = null

    /**
     * A getter, so every launch gets a fresh handler object; it only logs the throwable as a
     * warning, so an uncaught failure inside a launched block is reported here rather than
     * escaping to the thread.
     */
    private val exceptionHandler: CoroutineExceptionHandler
        get() = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {

            private val logTag = IdentityViewModel.BFE("")
            private val exceptionMessage = IdentityViewModel.BFE("")

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.warn(logTag, exceptionMessage, exception)
            }
        }

    /**
     * Resolved through the platform's agent provider on each read; a missing platform or a missing
     * ApiAgent makes the whole chain yield null, which callers treat as "not available".
     */
    private val autoHandleAgent: AutoHandleAgentImpl?
        get() = NetflixPlatformProvider.getNetflixPlatform()?.agentProvider
            ?.getAgent<ApiAgent>(IdentityViewModel.BFE(""))?.dataStore

    // The tooltip is shown unless the current profile has already seen it.
    override fun shouldShowSuggestHandleTooltip(): Boolean =
        autoHandleAgent?.run {
            // Flags are refreshed before the lookup so the decision uses the latest per-profile
            // state.
            refreshFeatureFlags()
            // For example, no data store gives false, a data store with no entry for the current
            // profile gives true, and an entry with autoHandleToolTipShown set gives false.
            profileFeatureFlags.find { it.profileGuid == userAgent.currentProfileGuid }
                ?.run { !autoHandleToolTipShown }
                ?: true
        } ?: false

    /**
     * Suspends until the UserAgent is ready, then resumes the caller once from either the ready
     * path or the failed path.
     */
    override suspend fun fetchSuggestedHandle(): StatusResult =
        suspendCoroutine { continuation ->
            NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java, object : AgentReadyListener {
                    private val logTag = IdentityViewModel.BFE("")
                    private val failureMessage = IdentityViewModel.BFE("")

                    override fun onReady(agent: Agent) {
                        // The fetch runs on an IO coroutine rather than on the listener's thread.
                        // A null data store and a thrown exception both fall back to
                        // SuggestionStatus.FAILED.
                        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                            continuation.resume(
                                runCatching { autoHandleAgent?.fetchSuggestedHandle() }.onFailure { Log.warn(logTag, failureMessage, it) }
                                    .getOrNull() ?: StatusResult(SuggestionStatus.FAILED)
                            )
                        }
                    }

                    override fun onFailed() {
                        Log.error(logTag, failureMessage)
                        continuation.resume(StatusResult(SuggestionStatus.FAILED))
                    }
                }
            )
        }

    /**
     * Same flow as fetchSuggestedHandle, but asks the data store for a suggestion it already holds
     * instead of requesting a new one.
     */
    override suspend fun usePrefetchedSuggestedHandle(): StatusResult =
        suspendCoroutine { continuation ->
            NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java, object : AgentReadyListener {
                    private val logTag = IdentityViewModel.BFE("")
                    private val failureMessage = IdentityViewModel.BFE("")

                    override fun onReady(agent: Agent) {
                        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                            continuation.resume(
                                runCatching { autoHandleAgent?.usePrefetchedSuggestedHandle() }.onFailure { Log.warn(logTag, failureMessage, it) }
                                    .getOrNull() ?: StatusResult(SuggestionStatus.FAILED)
                            )
                        }
                    }

                    override fun onFailed() {
                        Log.error(logTag, failureMessage)
                        continuation.resume(StatusResult(SuggestionStatus.FAILED))
                    }
                }
            )
        }

    override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result =
        suspendCoroutine { continuation ->
            NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java, object : AgentReadyListener {
                    private val logTag = IdentityViewModel.BFE("")
                    private val failureMessage = IdentityViewModel.BFE("")
                    private val resultPrefix = IdentityViewModel.BFE("")
                    private val resultSeparator = IdentityViewModel.BFE("")

                    override fun onReady(agent: Agent) {
                        // The cast relies on the listener being registered for UserAgent. The
                        // workflow is built on the listener's thread and is executed only inside
                        // the IO coroutine.
                        val availabilityCheck = CheckHandleAvailabilityWorkflow(agent as UserAgent, handle)
                        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                            val result = availabilityCheck.execute()
                            // Logs the checked handle together with its result before handing the
                            // result to the caller.
                            Log.debug(logTag, StringBuilder()
                                .append(resultPrefix)
                                .append(handle)
                                .append(resultSeparator)
                                .append(result)
                                .toString())
                            continuation.resume(result)
                        }
                    }

                    override fun onFailed() {
                        Log.error(logTag, failureMessage)
                        // Reports FAILED with a null second field when the user agent cannot be
                        // obtained.
                        continuation.resume(CheckHandleAvailabilityRequest.Result(HandleRequestStatus.FAILED, null))
                    }
                }
            )
        }

    override suspend fun setHandle(handle: String): SetHandleRequest.Result =
        suspendCoroutine { continuation ->
            NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java, object : AgentReadyListener {
                    private val logTag = IdentityViewModel.BFE("")
                    private val failureMessage = IdentityViewModel.BFE("")
                    private val resultPrefix = IdentityViewModel.BFE("")
                    private val resultSeparator = IdentityViewModel.BFE("")

                    override fun onReady(agent: Agent) {
                        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                            // A thrown exception is turned into a FAILED result with null fields,
                            // so the steps below always have a result to log and record.
                            val result = runCatching { (agent as UserAgent).setHandle(handle) }.onFailure { Log.warn(logTag, failureMessage, it) }
                                .getOrElse { SetHandleRequest.Result(HandleRequestStatus.FAILED, null, null) }
                            Log.debug(logTag, StringBuilder()
                                .append(resultPrefix)
                                .append(handle)
                                .append(resultSeparator)
                                .append(result)
                                .toString())
                            // The data store receives every outcome, failures included, and
                            // receives it before the caller resumes, so its state is already
                            // updated when the suspended caller continues.
                            autoHandleAgent?.onHandleSaved(result)
                            continuation.resume(result)
                        }
                    }

                    override fun onFailed() {
                        Log.error(logTag, failureMessage)
                        continuation.resume(SetHandleRequest.Result(HandleRequestStatus.FAILED, null, null))
                    }
                }
            )
        }

    /**
     * Callback-based rather than suspending: the callback is invoked from the listener callbacks
     * below, with a status, the profile list and the current profile.
     */
    override fun getProfilesList(callback: (Status, List<UserProfile?>, UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java, object : AgentReadyListener {
                private val logTag = IdentityViewModel.BFE("")
                private val failureMessage = IdentityViewModel.BFE("")

                override fun onReady(agent: Agent) {
                    agent as GameUserManager
                    // toList copies the agent's profiles into a list handed to the callback.
                    val profilesList = agent.allProfiles?.toList()
                    currentProfile = agent.currentProfile
                    // A null profile list is still reported as OK with an empty list. Only
                    // onFailed reports ERROR.
                    if (profilesList != null) {
                        callback.invoke(StatusConstants.OK, profilesList, agent.currentProfile)
                    } else {
                        callback.invoke(StatusConstants.OK, listOf(), currentProfile)
                    }
                }

                override fun onFailed() {
                    Log.error(logTag, failureMessage)
                    // On failure the callback gets ERROR, an empty list and no current profile,
                    // and currentProfile is left unchanged.
                    callback.invoke(StatusConstants.ERROR, listOf(), null)
                }
            })
    }

    /**
     * Fire-and-forget: marking the tooltip as shown waits for UserAgent readiness. If the data
     * store is null nothing is recorded, and a failure is only logged.
     */
    override fun suggestHandleTooltipShown() {
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java, object : AgentReadyListener {
                private val logTag = IdentityViewModel.BFE("")
                private val failureMessage = IdentityViewModel.BFE("")

                override fun onReady(agent: Agent) {
                    autoHandleAgent?.suggestHandleTooltipShown()
                }

                override fun onFailed() {
                    Log.error(logTag, failureMessage)
                }
            }
        )
    }

    companion object {
        const val TAG = ""

        @JvmField
        var handleSeed = 4666
    }
}
