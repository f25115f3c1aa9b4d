/*
 * Manages the signed-in user's lifecycle as an agent. attachTo wires the profile gate config, the
 * profile session and the login-config fetcher, so it must run before doInit, which reads
 * userSession. doInit then restores cached profiles, account and profile selection from
 * preferences, and starts a startup workflow that reports back to this object as its listener.
 * Login, SSO, profile selection and refresh each hand off to their own workflow object. The logout
 * paths share handleLogoutPreconditions, a credential cleanup and a logout request, and end in
 * performLogout, which clears local state and notifies the listeners held in a concurrent set.
 */
package com.netflix.mediaclient.service.user

import account.UserAccount
import app.platform.agents.AgentBase as AbstractAgent
import app.platform.agents.AgentProvider as AgentHost
import app.platform.agents.AgentRegistry as AgentHostImpl
import agents.LoginStateTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedOut
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.mediaclient.util.BuildUtils
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.mediaclient.util.PreferenceEditor
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import config.ConfigAgent
import gamestate.GameStateAgent
import gamestate.GameStateAgentImpl
import gamestate.GameStateStorage
import graphqlrepo.GraphQLRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.clientlog.LoggingAgent
import app.graphql.status.SharedLogoutCheckCallback
import app.graphql.status.setHandleWorkflow
import app.graphql.status.LogoutRequestCallbackImpl
import app.graphql.status.flushLogsOnLogout
import agent.FindEntryQuery
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import logoutrequest.LogoutRequest
import org.json.JSONException
import app.drm.session.DrmSessionAgent as ProfileAgent
import requestcontext.RequestContext
import requestcontext.RequestContextHolder
import sso.SsoFlowResult
import app.graphql.status.HeadlessAuthReceiver
import sso.SsoFlowState
import ssostate.SsoSessionState
import app.network.StatusConstants as CommonStatus
import app.user.UserWorkflow as InitWorkflow
import app.user.LoginFlowListener as InitWorkflowCallback
import userinit.ProfileRestoreInitWorkflow
import userinit.SignedOutInitWorkflow
import app.user.AccountRefreshWorkflow as StoredCredentialsInitWorkflow
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * User Agent
 */
class UserAgentImpl(context: PlatformClientContext?, modules: List<Any>) :
    AbstractAgent(context!!, modules),
    InitWorkflowCallback,
    GameUserManager {

    /**
     * Handler on the main looper, passed to the login and SSO workflows, the session and the
     * notifier, so work they post through it runs on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * One instance for the agent's lifetime, given to every SsoWorkflow so that SSO state carries
     * over between startSsoFlow calls.
     */
    private val ssoSessionState = SsoSessionState()

    /**
     * Assigned in attachTo. Reading it earlier throws UninitializedPropertyAccessException, which
     * is why the isInitialized check below exists.
     */
    lateinit var userSession: UserProfileManager

    /** Whether the session has been set up (the access check reads it). */
    fun isUserSessionInitialized(): Boolean = ::userSession.isInitialized
    /**
     * Assigned at the start of doInit. requestMslLogout and performClientLogout read it, so they
     * throw if called before doInit.
     */
    lateinit var logoutController: SsoTokenManager
    /**
     * Taken from the ConfigAgent in attachTo and read only by shouldShowProfileGateOrMenu.
     */
    private lateinit var profileGateConfig: ProfileGateConfig
    /**
     * Created in attachTo. getNgpLoginConfiguration and onSsoCompleted dereference it with !!, so
     * both fail with a NullPointerException before attachTo.
     */
    private var ngpConfigFetcher: NgpConfigFetcher? = null
    /**
     * Concurrent key set: listeners can be added or removed from any thread, and duplicates
     * collapse into one entry.
     */
    private val listenerSet: MutableSet<UserStatusListener> = ConcurrentHashMap.newKeySet()
    /**
     * Read-only view backed by the same set, so later adds and removes show through it.
     */
    val listeners: Set<UserStatusListener> get() = listenerSet
    /**
     * Maps each external SimpleCallback to the wrapper listener built for it, so removeCallback
     * can find and remove that exact wrapper.
     */
    private val registeredCallbacks = ConcurrentHashMap<GameUserManager.SimpleCallback, UserStatusListener>()
    /**
     * handleLogoutPreconditions sets this with getAndSet, so only the first logout while signed in
     * proceeds; loginUser clears it so a later logout is not treated as a repeat.
     */
    internal val logoutRequested = AtomicBoolean(false)
    /**
     * Read and cleared in one step by oneTimeDeleteUserData, so a true value is reported only
     * once.
     */
    var pendingUserDataDelete = false
    /**
     * Looked up again from the base class on every access instead of being cached.
     */
    private val agentHost: AgentHost
        get() = super.getAgentRegistry()

    override val agentName = decodeString("")

    /**
     * The lazy lookup runs once on first use; !! throws if the registry has no DeviceAuthAgent,
     * and the cached instance is reused afterwards.
     */
    private val deviceAuthAgent by lazy {
        (agentHost as AgentHostImpl).getAgent(DeviceAuthAgent::class.java)!! as DeviceAuthAgent
    }

    /**
     * Resolved on first use and then cached. attachTo touches it when building the
     * NgpConfigFetcher, so the registry must already hold this agent at that point.
     */
    private val profileAgent by lazy {
        (agentHost as AgentHostImpl).getAgent(ProfileAgent::class.java)!! as ProfileAgent
    }

    /**
     * Cached logging agent, used by performLogout to flush logs when that runs on the main thread.
     */
    internal val flushAgent by lazy {
        (agentHost as AgentHostImpl).getAgent(LoggingAgent::class.java)!! as LoggingAgent
    }

    override fun getClientContext(): PlatformClientContext = context

    /**
     * Looks up the FindEntryQuery agent on every call; the logout paths cast the returned
     * repository to GraphQLRepositoryImpl.
     */
    override fun getGraphQLRepository(): GraphQLRepository =
        ((agentHost as AgentHostImpl).getAgent(FindEntryQuery::class.java) as FindEntryQuery).getGraphQLRepository()

    fun getServiceHost(): AgentHost = getAgentRegistry()

    @Throws(JSONException::class)
    override fun doInit() {
        // The headless auth receiver and the logout controller are set up before the cached user
        // state is restored.
        HeadlessAuthReceiver(this).register(androidContext)
        logoutController = SsoTokenManager(androidContext, agentHost)
        // First use of deviceAuthAgent, so this line is where a missing DeviceAuthAgent would
        // throw.
        RequestContextHolder.instance.requestContext = RequestContext(androidContext, deviceAuthAgent.deviceAuthData)

        // Restore the cached profiles, account and last selected profile
        val session = userSession
        // When the preference is absent, profiles keep whatever value the session already held and
        // only a warning is logged.
        val profilesJson = PreferenceUtils.getStringPref(session.appContext, decodeString(""), null)
        Log.infoFormat(decodeString(""), decodeString(""), profilesJson)
        if (profilesJson != null) {
            session.profiles = ProfileListCodec.decode(profilesJson)
        } else {
            Log.warn(decodeString(""), decodeString(""))
        }

        // Three outcomes: an absent preference leaves currentUser untouched; a blank string sets
        // currentUser to null; any other text is parsed into a UserAccount. Example: a stored ""
        // sets currentUser to null, while no stored value leaves it unchanged.
        val accountJson = PreferenceUtils.getStringPref(session.appContext, decodeString(""), null)
        Log.infoFormat(decodeString(""), decodeString(""), accountJson)
        if (accountJson != null) {
            if (Log.enabled) {
                Log.info(decodeString(""), decodeString("") + accountJson)
            }
            var account: UserAccount? = null
            if (!StringUtils.isBlank(accountJson)) {
                // UserAccount parses the JSON; doInit is declared to throw JSONException, so a
                // malformed value aborts the rest of initialization.
                account = UserAccount(accountJson)
                if (Log.enabled) {
                    Log.info(decodeString(""), decodeString("") + account)
                }
            }
            session.currentUser = account
        } else {
            Log.warn(decodeString(""), decodeString(""))
        }

        // The last selected profile guid is restored only when the ProfileAgent found in the
        // session's store provider has an entry for it. Otherwise nothing is selected here.
        val savedGuid = session.storedState
        Log.infoFormat(decodeString(""), decodeString(""), savedGuid)
        val sessionHost = session.storeProvider as AgentHostImpl
        if (!(sessionHost.agents[decodeString("")] as ProfileAgent).hasEntry(savedGuid)) {
            Log.info(decodeString(""), decodeString(""))
        } else {
            Log.info(decodeString(""), decodeString(""))
            // The token is put on the data store before the profile is selected, and the selection
            // uses PIN_PROTECTED mode.
            session.userDataStore.setToken(savedGuid)
            session.selectProfile(savedGuid, ProfileSwitchMode.PIN_PROTECTED)
        }

        // Debug builds accept headless login broadcasts
        if (BuildUtils.isDebugBuild(androidContext)) {
            Log.warn(decodeString(""), decodeString(""))
            val signInFilter = IntentFilter(decodeString(""))
            val signOutFilter = IntentFilter(decodeString(""))
            val headlessAuthReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                }
            }
            // The flag argument to registerReceiver exists from API 33 on, and RECEIVER_EXPORTED
            // lets broadcasts from outside the app reach the receiver. Older releases use the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= 33) {
                androidContext.registerReceiver(headlessAuthReceiver, signInFilter, Context.RECEIVER_EXPORTED)
                androidContext.registerReceiver(headlessAuthReceiver, signOutFilter, Context.RECEIVER_EXPORTED)
            } else {
                androidContext.registerReceiver(headlessAuthReceiver, signInFilter)
                androidContext.registerReceiver(headlessAuthReceiver, signOutFilter)
            }
            Log.warn(decodeString(""), decodeString(""))
        }

        // Picks the startup workflow from the saved guid. Blank means SignedOutInitWorkflow. A
        // guid the ProfileAgent knows means StoredCredentialsInitWorkflow. Any other guid means
        // ProfileRestoreInitWorkflow for that guid. Each branch also sets
        // LoginStateTracker.startupState.
        val serviceHost = agentHost
        val savedProfileGuid = userSession.storedState
        val noSavedProfile = StringUtils.isBlank(savedProfileGuid)
        Log.infoFormat(decodeString(""), decodeString(""), savedProfileGuid, !noSavedProfile)
        val initWorkflow: InitWorkflow
        if (noSavedProfile) {
            Log.info(decodeString(""), decodeString(""))
            LoginStateTracker.startupState = decodeString("")
            initWorkflow = SignedOutInitWorkflow(serviceHost)
        } else {
            Log.info(decodeString(""), decodeString(""))
            Log.infoFormat(decodeString(""), decodeString(""), savedProfileGuid)
            val hostImpl = serviceHost as AgentHostImpl
            if ((hostImpl.getAgent(ProfileAgent::class.java) as ProfileAgent).hasEntry(savedProfileGuid)) {
                LoginStateTracker.startupState = decodeString("")
                initWorkflow = StoredCredentialsInitWorkflow(hostImpl)
            } else {
                LoginStateTracker.startupState = decodeString("")
                initWorkflow = ProfileRestoreInitWorkflow(hostImpl, savedProfileGuid)
            }
        }
        // The listener is set before execute so that completion calls from the workflow reach this
        // agent.
        initWorkflow.listener = this
        initWorkflow.execute()
    }

    override fun getCurrentProfile(): UserProfile? {
        return userSession.currentProfile
    }

    /**
     * Comes from the session's profileUnlocked flag, so a selected profile that is not yet
     * unlocked reports false.
     */
    override fun isCurrentProfileActivated(): Boolean =
        userSession.profileUnlocked

    override fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry =
        userSession.userDataStore

    /**
     * Null when no profile is selected.
     */
    override fun getCurrentPlayerId(): String? = getCurrentProfile()?.ucid

    override fun getCurrentProfileGuid(): String? = getCurrentProfile()?.profileGuid

    /**
     * Uses the profile's primary language when a profile exists and that language is not blank.
     * Otherwise falls back to the selected locale of the StoreHolder. Example: a profile whose
     * primaryLanguage is blank falls through to the locale.
     */
    override fun getCurrentAppLanguage(): String {
        val profile = getCurrentProfile()
        if (profile != null && !StringUtils.isBlank(profile.primaryLanguage)) {
            return profile.primaryLanguage!!
        }
        return StoreHolder.getInstance(androidContext).selectedLocale.language!!
    }

    /**
     * Every state other than SIGNED_OUT counts as logged in.
     */
    override fun isUserLoggedIn(): Boolean =
        userSession.getUserState() != UserAgent.UserState.SIGNED_OUT

    override fun getAllProfiles(): Array<UserProfile>? =
        userSession.profiles?.toTypedArray()

    /**
     * Without a valid profile this returns true without consulting the config. Otherwise either
     * the gate flag or the menu flag is enough.
     */
    override fun shouldShowProfileGateOrMenu(): Boolean {
        if (!userSession.hasValidProfile()) return true

        return profileGateConfig.shouldShowProfileGate() || profileGateConfig.shouldShowProfileMenu()
    }

    override fun getUserState(): UserAgent.UserState = userSession.getUserState()

    override fun isProfileReadyToUse(): Boolean = userSession.hasValidProfile()

    override fun removeListener(listener: UserStatusListener) {
        listenerSet.remove(listener)
    }

    override fun addListener(listener: UserStatusListener) {
        listenerSet.add(listener)
    }

    /**
     * Wraps the callback as a listener. Login reports the profile guid current at notification
     * time, logout always reports OK, and profile changes are ignored. Every registration also
     * requests the login configuration at once.
     */
    override fun registerCallback(callback: GameUserManager.SimpleCallback) {
        val listener = object : UserStatusListener {
            override fun onLogin() = callback.onLoginComplete(CommonStatus.OK, getCurrentProfileGuid())
            override fun onLogout(logoutReason: UserAgent.LogoutReason) = callback.onLogoutComplete(CommonStatus.OK, null)
            override fun onProfileChange(success: Boolean) {}
            override fun onCurrentProfileReadyToUse() {}
        }
        registeredCallbacks[callback] = listener
        addListener(listener)
        getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
            override fun onLoginConfigSuccess(response: NgpLoginConfigurationQuery.Data) =
                callback.onLoginConfigResponse(CommonStatus.OK, response)

            override fun onLoginConfigFail(res: Status) = callback.onLoginConfigResponse(res, null)
        })
    }

    override fun removeCallback(callback: GameUserManager.SimpleCallback) {
        // A callback that was never registered, or was already removed, does nothing here.
        registeredCallbacks.remove(callback)?.let { removeListener(it) }
    }

    override fun refreshProfiles(callback: RefreshAccountWorkflow.RefreshAccountCallback?) {
        Log.info(decodeString(""), decodeString(""))
        // Each call builds a new RefreshAccountWorkflow and passes false as the second refresh
        // argument.
        RefreshAccountWorkflow(this).refresh(callback, false)
    }

    /**
     * Runs the workflow on the IO dispatcher; a null handle is sent as an empty string.
     */
    override suspend fun setHandle(handle: String?): SetHandleRequest.Result = withContext(Dispatchers.IO) {
        setHandleWorkflow(handle.orEmpty())
    }

    override fun selectProfile(
        profileId: String?,
        displayName: String?,
        callback: UserAgentCallback?,
    ) {
        Log.info(decodeString(""), decodeString("") + profileId)
        val profileAgent = profileAgent
        val loggingAgent = flushAgent
        (if (DeviceUtils.isTv(androidContext)) TvSelectProfileWorkflow(this, profileAgent, loggingAgent) else SelectProfileWorkflow(this, profileAgent, loggingAgent))
            .selectProfile(profileId, displayName, callback)
    }

    /**
     * Returns null for a blank id or for an id the ProfileAgent does not know. A known id gets a
     * new ProfileCredentialRegistry on each call.
     */
    override fun getMSLUserCredentialRegistry(requestProfileId: String?): MSLUserCredentialRegistry? {
        val profileAgent = profileAgent

        return when {
            StringUtils.isBlank(requestProfileId) -> null

            profileAgent.hasEntry(requestProfileId) -> {
                Log.infoFormat(
                    decodeString(""),
                    decodeString(""),
                    requestProfileId
                )
                ProfileCredentialRegistry(requestProfileId)
            }

            else -> {
                Log.warnFormat(
                    decodeString(""),
                    decodeString(""),
                    requestProfileId
                )
                null
            }
        }
    }

    override fun getNgpLoginConfiguration(
        callback: UserAgent.NgpLoginConfigCallback,
    ) {
        // With a cached configuration, the callback is answered synchronously, and a refresh
        // follows only if isRefreshRequired was set; that flag is cleared first. Without a cache,
        // the callback is queued under the fetcher's lock and a refresh starts. Example: cache
        // present and flag false gives one immediate callback and no refresh.
        val fetcher = ngpConfigFetcher!!
        val data = fetcher.cachedConfiguration
        if (data != null) {
            Log.debug(decodeString(""), decodeString(""))
            callback.onLoginConfigSuccess(data)
            if (!fetcher.isRefreshRequired) {
                return
            }
            Log.debug(decodeString(""), decodeString(""))
            fetcher.isRefreshRequired = false
        } else {
            synchronized(fetcher.lock) {
                fetcher.pendingCallbacks.add(callback)
            }
        }
        fetcher.refresh()
    }

    /**
     * Returns false without touching the logout store when auth config disables shared logout.
     * Otherwise suspends until SharedLogoutCheckCallback resumes the continuation with the answer.
     */
    override suspend fun performSharedLogoutCheck(): Boolean {
        val agent = (agentHost as AgentHostImpl).getAgent(ConfigAgent::class.java)!!
        val authConfig = (agent as ConfigAgent).configStore.currentConfig.authConfig
        if (authConfig != null && authConfig.disableSharedLogout == true) {
            Log.debug(
                decodeString(""),
                decodeString("")
            )
            return false
        }
        return suspendCoroutine { cont ->
            (agentHost as AgentHostImpl).ngpStore.readLogoutStore(SharedLogoutCheckCallback(this, cont))
        }
    }

    /**
     * A blank token or a missing current profile changes nothing. Otherwise the token is set on
     * the profile object and the profile is written back through upsertProfile.
     */
    override fun onGamerAccessTokenRenewed(gamerAccessToken: String?) {
        if (StringUtils.isBlank(gamerAccessToken)) return
        val updated = getCurrentProfile()?.also {
            Log.debug(
                decodeString(""),
                decodeString("")
            )
            it.gamerAccessToken = gamerAccessToken
        }
        if (updated != null) {
            userSession.upsertProfile(updated)
        }
    }

    override fun loginUser(
        credentials: LoginParams,
        callback: UserAgentCallback,
    ) {
        Log.info(decodeString(""), decodeString(""))

        val context = androidContext
        // A timestamp preference is written and committed before the workflow starts.
        PreferenceUtils.putLongPref(context, decodeString(""), System.currentTimeMillis())
        PreferenceUtils.commitPrefs(context)

        // Clears the in-flight logout flag so that a logout after this login passes
        // handleLogoutPreconditions.
        logoutRequested.set(false)

        // Maps workflow outcomes onto the caller's callback. Both failure and error turn a null
        // status into UNKNOWN, and success reports OK with no profile.
        val loginCallback = object : LoginWorkflow.LoginWorkflowCallback() {
            override fun onLoginFailure(status: Status?) {
                callback.onLoginComplete(status ?: CommonStatus.UNKNOWN, null)
            }

            override fun onSuccess() {
                callback.onLoginComplete(CommonStatus.OK, null)
            }

            override fun onShowProfileSelection() {
                callback.onShowProfileSelection()
            }

            override fun onError(status: Status?) {
                callback.onLoginComplete(status ?: CommonStatus.UNKNOWN, null)
            }
        }

        val workflow = LoginWorkflow(mainHandler, this, profileAgent)
        workflow.start(credentials, loginCallback, true)
    }

    /**
     * Synchronized on this. performClientLogout locks the same monitor, which is reentrant, so the
     * nested call does not block.
     */
    @Synchronized
    override fun requestNgpAccessLogout(
        reason: UserAgent.LogoutReason,
        callback: UserAgentCallback?,
    ) = performClientLogout(reason, callback)

    /**
     * Records a timestamp, then returns UNAVAILABLE with OK status when auth config disables SSO.
     * Otherwise it runs SsoWorkflow. Success notifies listeners and returns SIGNED_IN with the
     * ssoTokenSignIn gate reason.
     */
    override suspend fun startSsoFlow(): SsoFlowResult {
        val context = androidContext
        PreferenceUtils.putLongPref(context, decodeString(""), System.currentTimeMillis())
        PreferenceUtils.commitPrefs(context)

        val agent = (agentHost as AgentHostImpl).getAgent(ConfigAgent::class.java)!!
        val authConfig = (agent as ConfigAgent).configStore.currentConfig.authConfig
        if (authConfig != null && authConfig.disableSso == true) {
            Log.debug(
                decodeString(""),
                decodeString("")
            )
            return SsoFlowResult(SsoFlowState.UNAVAILABLE, CommonStatus.OK, decodeString(""))
        }

        val workflow = SsoWorkflow(
            mainHandler, this, profileAgent, (agentHost as AgentHostImpl).ngpStore, ssoSessionState
        )

        val result = workflow.run()
        Log.info(decodeString(""), decodeString("") + result)

        return when {
            result.isSucceeded -> {
                UserStatusNotifier.notifyLogin(mainHandler, listenerSet)
                SsoFlowResult(SsoFlowState.SIGNED_IN, CommonStatus.OK, profileGateReason = ProfileGateReason.ssoTokenSignIn)
            }

            // Any failure other than token unavailable, not supported or user cancelled is FAILED
            // and carries the workflow status. Those three become UNAVAILABLE with OK status and
            // the code name as message. Example: SSO_USER_CANCELLED gives UNAVAILABLE with the
            // message "SSO_USER_CANCELLED".
            result.statusCode != StatusCode.SSO_TOKEN_UNAVAILABLE &&
                    result.statusCode != StatusCode.SSO_NOT_SUPPORTED &&
                    result.statusCode != StatusCode.SSO_USER_CANCELLED -> {

                SsoFlowResult(SsoFlowState.FAILED, result, decodeString(""))
            }

            else -> {
                SsoFlowResult(SsoFlowState.UNAVAILABLE, CommonStatus.OK, result.statusCode.name)
            }
        }
    }

    /**
     * Returns the flag and clears it, so a pending delete is reported to only one caller.
     */
    override fun oneTimeDeleteUserData(): Boolean {
        val pending = pendingUserDataDelete
        if (pending) {
            pendingUserDataDelete = false
        }
        return pending
    }

    /**
     * Ignored when no profile is selected; otherwise only the in-memory profile object is changed.
     */
    override fun setPreferredLanguage(language: String) {
        val profile = getCurrentProfile()
        if (profile != null) {
            profile.gamePreferredLanguage = language
        }
    }

    /**
     * Removes three keys and sets a fourth to false unless that key is blank. A throw from
     * putBoolean is logged, and save still runs in every case.
     */
    fun clearSavedPreference() {
        val prefs = PreferenceEditor(userSession.appContext)
        prefs.removeKey(decodeString(""))
        prefs.removeKey(decodeString(""))
        prefs.removeKey(decodeString(""))
        val key = decodeString("")
        if (StringUtils.isBlank(key)) {
            Log.warn(decodeString(""), decodeString(""))
        } else {
            try {
                prefs.editor.putBoolean(key, false)
            } catch (e: Throwable) {
                Log.errorFormat(decodeString(""), e, decodeString(""))
            }
        }
        prefs.save()
    }

    // === Login & Logout Logic ===
    fun onSsoCompleted() {
        // Reports an OK status to initCompleted, then refreshes the login configuration when the
        // current profile guid has no entry in the ProfileAgent.
        val result = CommonStatus.OK
        Log.info(decodeString(""), decodeString("") + result.isSucceeded)

        initCompleted(result)
        if (!profileAgent.hasEntry(getCurrentProfileGuid())) {
            ngpConfigFetcher!!.refresh()
        }
    }

    /**
     * Clears the SSO token before the preconditions are checked, so the token is dropped even when
     * the logout is then refused. The logout request is sent without a callback, and performLogout
     * runs here right away.
     */
    override fun requestMslLogout() {
        val control = logoutController
        Log.infoFormat(
            decodeString(""),
            decodeString(""),
            control.token,
            decodeString("")
        )
        control.writeSsoToken(null)

        Log.info(
            decodeString(""),
            decodeString("")
        )

        if (handleLogoutPreconditions(null)) return

        val reason = UserAgent.LogoutReason.MSL_LOGOUT
        LoginStateTracker.recordLogout(reason.label)

        // Both the active token and the whole user data store are passed to CredentialCleanup
        // before the server logout request is sent.
        val clearActive = (getMSLUserCredentialRegistry() as UserCredentialStore).token
        val clearAll = userSession.userDataStore

        CredentialCleanup(clearActive, null, clearAll)

        LogoutRequest(getGraphQLRepository() as GraphQLRepositoryImpl, null).send()

        Log.info(
            decodeString(""),
            decodeString("")
        )
        performLogout(reason)
    }

    @Synchronized
    override fun logoutUser(callback: UserAgentCallback?) {
        // Runs under the same monitor as the other logout entry points, so two synchronized logout
        // calls cannot interleave.
        performClientLogout(UserAgent.LogoutReason.USER_REQUESTED, callback)
    }

    @Synchronized
    override fun requestSharedLogout() {
        val agent = (agentHost as AgentHostImpl).getAgent(ConfigAgent::class.java)!!
        val authConfig = (agent as ConfigAgent).configStore.currentConfig.authConfig
        // When auth config disables shared logout, the request is dropped without any callback or
        // log beyond debug.
        if (authConfig != null && authConfig.disableSharedLogout == true) {
            Log.debug(
                decodeString(""),
                decodeString("")
            )
            return
        }
        performClientLogout(UserAgent.LogoutReason.SHARED_LOGOUT, null)
    }

    /**
     * Maps the reason to a label for the SignedOut event; reasons not listed get the default
     * label.
     */
    fun performLogout(reason: UserAgent.LogoutReason) {
        val reasonLabel = when (reason) {
            UserAgent.LogoutReason.USER_REQUESTED -> decodeString(""); UserAgent.LogoutReason.NGP_ACCESS_INVALID -> decodeString(""); UserAgent.LogoutReason.NGP_ACCESS_EXPIRED -> decodeString(""); UserAgent.LogoutReason.MSL_LOGOUT -> decodeString("")
            UserAgent.LogoutReason.SHARED_LOGOUT -> decodeString("")
            else -> decodeString("")
        }
        Logger.INSTANCE.logEvent(SignedOut(reasonLabel))

        // On the main thread logs are flushed at once. From any other thread the flush is launched
        // on the Main dispatcher, so it may finish after the rest of this method.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            flushAgent.flushLogs()
        } else {
            launch(Dispatchers.Main) { flushLogsOnLogout() }
        }

        val languageManager = StoreHolder.getInstance(androidContext)
        // The locale reset and the preference removal run while holding the StoreHolder instance's
        // lock, so other code synchronizing on that instance sees both changes together.
        synchronized(languageManager) {
            LocaleManager.currentLocale = null
            PreferenceUtils.removePref(languageManager.appContext, decodeString(""))
        }

        // Session logout and ProfileAgent flush run before the game-state and preference clearing
        // below.
        userSession.logout(reason)
        profileAgent.flush()

        // The GameStateAgent is optional. Without it, or without a state manager, the saved game
        // state preference is left alone.
        val gameStateAgent = (agentHost as AgentHostImpl).getAgent(GameStateAgent::class.java) as GameStateAgent?
        if (gameStateAgent != null) {
            Log.info(decodeString(""), decodeString(""))
            val stateManager = (gameStateAgent as GameStateAgentImpl).stateManager
            if (stateManager != null) {
                PreferenceUtils.putStringPref((stateManager.saveStore.storage as GameStateStorage).context, decodeString(""), null)
            }
        }

        clearSavedPreference()
        GamesMenuPopupWindow.Companion.reset()

        // Listeners are notified last, after local state has been cleared.
        UserStatusNotifier.notifyLogout(mainHandler, listenerSet, reason)
    }

    @Synchronized
    fun performClientLogout(
        reason: UserAgent.LogoutReason,
        callback: UserAgentCallback?,
    ) {
        Log.info(decodeString(""), decodeString("") + reason)

        // A shared logout keeps the SSO token; every other reason clears it before the
        // preconditions are checked.
        if (reason != UserAgent.LogoutReason.SHARED_LOGOUT) {
            Log.info(
                decodeString(""),
                "${isReady()}${decodeString("")}"
            )
            val control = logoutController
            Log.infoFormat(
                decodeString(""),
                decodeString(""),
                control.token,
                decodeString("")
            )
            control.writeSsoToken(null)
        }

        // A refused logout returns here, after the callback (if any) has already been answered
        // inside handleLogoutPreconditions.
        if (handleLogoutPreconditions(callback)) return

        LoginStateTracker.recordLogout(reason.label)

        val clearActive = (getMSLUserCredentialRegistry() as UserCredentialStore).token
        val clearAll = userSession.userDataStore

        CredentialCleanup(clearActive, null, clearAll)

        // Unlike requestMslLogout, this path does not call performLogout itself; the reason and
        // the caller's callback go to LogoutRequestCallbackImpl.
        LogoutRequest(getGraphQLRepository() as GraphQLRepositoryImpl, LogoutRequestCallbackImpl(this, reason, callback)).send()
    }

    /**
     * Returns true when the caller must stop. If not ready, it logs an ErrorOccurred event and
     * reports NOT_INITIALIZED. If signed out, or if a logout is already in flight, it reports OK.
     * Only the first logout while signed in sets logoutRequested and gets false.
     */
    fun handleLogoutPreconditions(callback: UserAgentCallback?): Boolean {
        synchronized(this) {
            if (isReady()) {
                if (!isUserLoggedIn()) {
                    Log.warn(decodeString(""), decodeString(""))
                    val status = CommonStatus.OK
                    callback?.onLogoutComplete(status, null)
                    return true
                }
                // getAndSet marks the logout as requested and reads the old value in one step, so
                // of two concurrent callers only the first proceeds.
                if (logoutRequested.getAndSet(true)) {
                    Log.warn(decodeString(""), decodeString(""))
                    val status = CommonStatus.OK
                    callback?.onLogoutComplete(status, null)
                    return true
                }
                return false
            }
            Log.warn(decodeString(""), decodeString(""))
            val status = CommonStatus.NOT_INITIALIZED
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        status.statusCode.value.toString(),
                        status.statusCode.name,
                        null,
                        null,
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )
            callback?.onLogoutComplete(status, null)
        }
        return true
    }

    /**
     * super.attachTo runs first so the registry is available. A missing ConfigAgent throws
     * IllegalArgumentException before any field is assigned.
     */
    override fun attachTo(host: AgentHost) {
        super.attachTo(host)
        val controller = (host as AgentHostImpl).getAgent(ConfigAgent::class.java)
        requireNotNull(controller) {
            decodeString("")
        }

        profileGateConfig = (controller as ConfigAgent).profileGateConfig
        userSession = UserProfileManager(context, mainHandler, host)
        // Building the fetcher resolves the lazy profileAgent, so the ProfileAgent must be
        // registered before this agent attaches.
        ngpConfigFetcher = NgpConfigFetcher(androidContext, profileAgent)
    }
    // === Constants & Utils ===

    companion object {
        const val NO_FLAGS = 0

        /**
         * Shared cache for decodeString: built on the first call and reused after that.
         */
        @JvmField
        var xorKeyTable: CharArray? = null

        // Decodes an obfuscated string literal
        @JvmStatic
        fun decodeString(raw: String): String {
            // When the cache is empty, builds a 32767-entry table from a running seed recurrence
            // and stores it before use.
            val table = xorKeyTable ?: CharArray(32767)
                .also { xorKeyTable = it; var seed = 3; for (i in 0 until 32767) { seed = (seed + (seed xor i) + 104) % 63; it[i] = seed.toChar() }
                }
            // Each output character is the input character's code XORed with the table entry at
            // the same index, so inputs longer than 32767 characters throw
            // ArrayIndexOutOfBoundsException.
            val decoded = CharArray(raw.length); val chars = raw.toCharArray(); for (idx in raw.indices) { decoded[idx] = decoded[idx] + (chars[idx].code xor table[idx].code) }
            return String(decoded)
        }
    }
}
