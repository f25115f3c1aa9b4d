/*
 * Decides whether the current player may play and drives the matching SDK UI. Construction
 * registers a listener and launches fetchPlatformStatus. Once the platform reports success,
 * initialize stores the BelnoLorAgent and, the first time only, records access info, adds a user
 * status handler, runs requestAccess and subscribes to login events, each of which starts another
 * status fetch. requestAccess resolves a gate from the factory, can run a second profile gate
 * pass, stores the result in accessState and logs analytics events. completeAccessFlow turns a
 * resolved state into a UI flow, and runAccessCheck uses checkMutex so rechecks run one at a time.
 */
package app.logout

import android.os.SystemClock
import app.activity.ActivityWaiter
import app.network.StatusConstants
import app.platform.agents.AgentRegistry
import app.playeraccess.PlayerAccessListener
import app.session.GameGateBase
import app.session.SessionGateFactory
import app.session.SessionObserver
import app.user2.GateDecision
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ApiEnd
import com.netflix.cl.model.event.discrete.game.mobile.NetflixUiEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheck
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckError
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccessEnd
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserSessionState
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.util.ConnectionUtils
import com.netflix.nfgsdk.internal.GameAppContext
import events.ClEventRecorder
import events.EventSink
import belnolor.BelnoLorAgent
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import crash.ErrorReporterProvider
import java.util.UUID
import com.netflix.games.errors.ErrorCodes

class PlayerAccessManager(
    platform: NetflixPlatform,
    gameAppContext: GameAppContext,
    userAgent: UserAgent,
    userSessionState: UserSessionState,
    eventLogger: ClEventRecorder,
    override val coroutineContext: CoroutineContext,
    authResolver: SessionGateFactory,
    dataOrchestrator: SessionObserver,
) : PlayerAccessService, CoroutineScope {
    private val platform = platform
    internal val gameAppContext = gameAppContext
    internal val userAgent = userAgent
    private val userSessionState = userSessionState
    internal val analytics: EventSink = eventLogger
    private val gateFactory = authResolver
    private val sessionObserver = dataOrchestrator
    /**
     * Stays true until the first successful initialize, so the one-time setup there runs once
     * while profileSession is still refreshed on every call.
     */
    private var firstLaunch: Boolean = true
    /**
     * Null until initialize finds the agent; requestAccess dereferences it with !!, so it needs a
     * successful fetchPlatformStatus to have run first.
     */
    internal var profileSession: BelnoLorAgent? = null
    /**
     * Holds the current and previous PlayerAccessInfo; both start null.
     */
    internal var accessEvent: PlayerAccessEvent = PlayerAccessEvent(null, null)
    internal val activityWaiter: ActivityWaiter =
        ActivityWaiter((platform.getAgentRegistry() as AgentRegistry).activityMonitor())
    /**
     * Starts as NOT_READY with NOT_INITIALIZED. It is replaced by requestAccess, by
     * runAccessCheck, and by fetchPlatformStatus whenever the platform status fails.
     */
    internal var accessState: PlayerAccessState = PlayerAccessState(
        AccessState.NOT_READY,
        StatusConstants.NOT_INITIALIZED,
    )
    /**
     * Held for the whole of runAccessCheck, so two triggers never fetch status and resolve access
     * at the same time.
     */
    internal val checkMutex: Mutex = Mutex()
    internal val refreshMutex: Mutex = Mutex()

    init {
        Log.debug(g_2.iMM(""), g_2.iMM(""))
        registerListener()
        // Runs in this scope's coroutineContext, so the constructor returns before the platform
        // status is known and accessState is still NOT_READY.
        launch { fetchPlatformStatus() }
    }

    /**
     * Each call adds a new PlayerAccessListener to the handlers. The current accessEvent is
     * replayed to it only when one side is non-null, so nothing is replayed when this runs from
     * init.
     */
    fun registerListener() {
        val gameAppContext2 = gameAppContext
        val playerAccessListener = PlayerAccessListener(gameAppContext2.context)
        gameAppContext2.listener.handlers.add(playerAccessListener)
        val info = accessEvent
        if (info.current != null || info.previous != null) {
            playerAccessListener.onPlayerAccessChanged(info)
        }
    }

    /**
     * Throws IllegalStateException if the registry has no BelnoLorAgent. profileSession is set
     * before the firstLaunch check, so later calls only refresh it.
     */
    private suspend fun initialize() {
        val agent = (platform.getAgentRegistry() as AgentRegistry).getAgent(BelnoLorAgent::class.java) as BelnoLorAgent?
            ?: throw IllegalStateException(g_2.iMM(""))
        profileSession = agent
        if (!firstLaunch) {
            return
        }
        Log.error(g_2.iMM(""), g_2.iMM(""))
        firstLaunch = false
        val event = getAccessInfo(userAgent)
        val old = accessEvent
        // The old current value becomes the previous one; on first launch that is null, so the
        // event is (player info or null, null).
        accessEvent = PlayerAccessEvent(event, old.current)
        ErrorReporterProvider.get().setPlayerId(userAgent.getCurrentPlayerId())
        userAgent.addListener(UserStatusHandler(this))
        // requestAccess already stores its result in accessState, so this assignment writes the
        // same value a second time.
        this.accessState = requestAccess(g_2.iMM(""))
        observeLogin()
    }

    /**
     * If the status fetch fails, fetchPlatformStatus has already set accessState to NOT_READY with
     * that status, and that is what gets returned. On the first success, initialize also calls
     * requestAccess, so resolution runs twice in that call.
     */
    suspend fun runAccessCheck(triggerReason: String): PlayerAccessState {
        checkMutex.withLock {
            Log.debug(g_2.iMM(""), g_2.iMM("") + triggerReason)
            if (fetchPlatformStatus().isSucceeded()) {
                val accessState = requestAccess(triggerReason)
                this.accessState = accessState
            }
            return accessState
        }
    }

    /**
     * Only the welcome toast is moved to Dispatchers.Main; the other sdkUi calls run on the
     * caller's context. The result depends only on whether a current player id exists, not on
     * state. For example, GRANTED with no player id still returns PLAYER_NOT_SELECTED with
     * state.status.message.
     */
    suspend fun completeAccessFlow(state: PlayerAccessState, showUi: Boolean): NetflixResult<PlayerAccessInfo> {
        when (state.context) {
            AccessState.GRANTED -> {
                Log.error(g_2.iMM(""), g_2.iMM("") + state.context.name + g_2.iMM(""))
                if (showUi) {
                    withContext(Dispatchers.Main) {
                        gameAppContext.sdkUi.showWelcomeToast()
                    }
                }
            }
            AccessState.LOGIN_REQUIRED, AccessState.RELOGIN_REQUIRED -> {
                Log.error(g_2.iMM(""), g_2.iMM("") + state.context)
                gameAppContext.sdkUi.completeLoginPasswordUIFlow()
            }
            AccessState.PROFILE_GATE -> {
                val reason = state.gateReason ?: ProfileGateReason.unknown
                Log.error(g_2.iMM(""), g_2.iMM("") + reason)
                gameAppContext.sdkUi.completeShowProfileGateFlow(reason)
            }
            AccessState.HOME_MENU -> {
                // The discovery home menu is shown only when discovery is enabled and the cached
                // gate decision is HOME. Otherwise it falls back to the toast, and only when
                // showUi is true.
                if (!userSessionState.discoveryDisabled &&
                    userSessionState.syncAgent.configCache.value.gateDecision() == GateDecision.HOME
                ) {
                    gameAppContext.sdkUi.completeShowHomeMenuFlow(null, MenuSettingType.DISCOVERY_HOME_PRE_PLAY)
                } else if (showUi) {
                    withContext(Dispatchers.Main) {
                        gameAppContext.sdkUi.showWelcomeToast()
                    }
                }
            }
            AccessState.PROFILE_MENU -> {
                // Same pattern as HOME_MENU, except the cached gate decision must be PROFILE_GATE
                // and the menu type is the profile-gate pre-play one.
                if (!userSessionState.discoveryDisabled &&
                    userSessionState.syncAgent.configCache.value.gateDecision() == GateDecision.PROFILE_GATE
                ) {
                    gameAppContext.sdkUi.completeShowHomeMenuFlow(null, MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY)
                } else if (showUi) {
                    withContext(Dispatchers.Main) {
                        gameAppContext.sdkUi.showWelcomeToast()
                    }
                }
            }
            else -> {
                // NOT_READY and RECHECK_REQUIRED reach this branch and hand the state's status to
                // the error flow.
                Log.error(g_2.iMM(""), g_2.iMM("") + state.context + g_2.iMM("") + state.status)
                gameAppContext.sdkUi.completeCheckPlayerAccessErrorFlow(state.status)
            }
        }
        return getAccessInfo(userAgent)?.let { NetflixResult.withData(it) }
            ?: NetflixResult.withError(ErrorCodes.Common.PLAYER_NOT_SELECTED, state.status.message)
    }

    fun logUiEnd(state: PlayerAccessState?, durationMs: Long, requestId: String?, netflixUi: Boolean) {
        // A null state counts as the game UI view, and the two menu states share the game menu
        // view.
        val appView = when (state?.context) {
            AccessState.LOGIN_REQUIRED, AccessState.RELOGIN_REQUIRED -> AppView.login
            AccessState.PROFILE_GATE -> AppView.profilesGate
            null, AccessState.GRANTED -> AppView.netflixGameUi
            AccessState.HOME_MENU, AccessState.PROFILE_MENU -> AppView.netflixGameMenu
            AccessState.NOT_READY, AccessState.RECHECK_REQUIRED -> AppView.errorDialog
        }
        val end: ApiEnd
        if (netflixUi) {
            // Here the code is built from statusCode?.value.toString(), which gives the string
            // "null" when there is no status. RequestPlayerAccessEnd below uses
            // statusCode?.toString(), which gives a real null.
            end = NetflixUiEnd(
                state?.status?.statusCode?.value.toString(),
                appView,
                state?.status?.message,
                null,
                false,
                1L,
                null,
                durationMs,
                requestId,
                profileSession?.let { it.currentSessionId() },
            )
        } else {
            end = RequestPlayerAccessEnd(
                state?.status?.statusCode?.toString(),
                appView,
                state?.status?.message,
                null,
                false,
                1L,
                null,
                durationMs,
                requestId,
                profileSession?.let { it.currentSessionId() },
            )
        }
        analytics.logEvent(end)
    }

    /**
     * One random clientId ties together the start, error and end events of a single check.
     * Durations use elapsedRealtime, so wall-clock changes do not affect them.
     */
    suspend fun requestAccess(triggerReason: String): PlayerAccessState {
        var result: PlayerAccessState
        val clientId: String = UUID.randomUUID().toString()
        val currentTimeMillis: Long = SystemClock.elapsedRealtime()
        analytics.logEvent(PlayerAccessCheck(clientId, profileSession?.let { it.currentSessionId() }))
        // Needs profileSession to be set, which only initialize does.
        val checker: GameGateBase = gateFactory.create(
            gameAppContext.context,
            gameAppContext,
            platform,
            userAgent,
            userSessionState,
            profileSession!!,
        )
        val accessState: PlayerAccessState = checker.resolve()
        // The first gate may ask for a second pass through the profile gate.
        if (accessState.context === AccessState.RECHECK_REQUIRED) {
            Log.debug(g_2.iMM(""), g_2.iMM(""))
            val context = gameAppContext.context
            ConnectionUtils.isConnected(context)
            val gateResolver: ProfileGateResolver =
                ProfileGateResolver(context, gameAppContext, platform, userAgent, userSessionState, profileSession!!)
            result = gateResolver.resolve()
        } else {
            result = accessState
        }
        // Stored before the events are logged, so readers see the new state even if logging
        // throws.
        this.accessState = result
        Log.error(g_2.iMM(""), g_2.iMM("") + triggerReason + g_2.iMM("") + result)
        // The error event is sent only when the resolved status is an error, and it is always
        // typed as auth. The end event below is sent in every case.
        if (result.status.isError()) {
            analytics.logEvent(
                PlayerAccessCheckError(
                    1L,
                    SystemClock.elapsedRealtime() - currentTimeMillis,
                    clientId,
                    ErrorType.auth,
                    ErrorDetails(
                        result.status.message,
                        result.status.statusCode?.toString(),
                        false,
                        null,
                        null,
                    ),
                    profileSession?.let { it.currentSessionId() },
                )
            )
        }
        // Only GRANTED counts as granted here; HOME_MENU, PROFILE_MENU and PROFILE_GATE are logged
        // as false even though completeAccessFlow can show the toast for the menu states.
        var z = result.context === AccessState.GRANTED
        analytics.logEvent(
            PlayerAccessCheckEnd(
                z,
                result.status.message,
                result.forced,
                1L,
                result.status.statusCode?.toString(),
                SystemClock.elapsedRealtime() - currentTimeMillis,
                clientId,
                profileSession?.let { it.currentSessionId() },
            )
        )
        return result
    }

    /**
     * Each login event launches an independent status fetch that is not guarded by checkMutex. It
     * is called from the first-launch branch of initialize, so it subscribes once per manager.
     */
    fun observeLogin() {
        Log.debug(g_2.iMM(""), g_2.iMM(""))
        (platform.getAgentRegistry() as AgentRegistry).loginEvents.subscribe(
            LoginStateCallback {
                launch { fetchPlatformStatus() }
            }
        )
    }

    /**
     * Suspends until the callback registered with the platform resumes the continuation with a
     * Status. On failure, accessState becomes NOT_READY carrying that status. On success,
     * initialize runs and can throw if the agent is missing.
     */
    suspend fun fetchPlatformStatus(): Status {
        var status: Status
        Log.debug(g_2.iMM(""), g_2.iMM(""))
        status = suspendCoroutine { continuation ->
            platform.addListener(
                StatusResultCallback(continuation)
            )
        }
        if (!status.isSucceeded()) {
            this.accessState = PlayerAccessState(
                AccessState.NOT_READY,
                status,
            )
            return status
        } else {
            initialize()
            return status
        }
    }

    companion object {
        /**
         * Returns null when there is no current player id; otherwise it wraps that id.
         */
        internal fun getAccessInfo(userAgent: UserAgent): PlayerAccessInfo? {
            val playerId = userAgent.getCurrentPlayerId() ?: return null
            return PlayerAccessInfo(playerId)
        }
    }
}
