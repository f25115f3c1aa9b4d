/*
 * Hands out suggested player handles and logs how each fetch or save ends. Suggestions come from
 * two preference slots first and, when both are empty, from a StatusFetcher network call run on an
 * IO coroutine and bridged back with suspendCoroutine. Suggestions served to the player are
 * recorded in SuggestedHandleStore; that list is logged and then cleared once a handle save
 * succeeds. Per-profile tooltip flags are kept in memory and written to, or read back from, the
 * platform store API. initialize must run before the other methods, because it sets userAgent,
 * profileInfo and handleStore.
 */
package app.handle.status

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.FetchPlayerAutoGenHandlesEnd
import com.netflix.cl.model.event.discrete.game.mobile.FetchPlayerAutoGenHandlesError
import com.netflix.cl.model.event.discrete.game.mobile.SavePlayerHandleEnd
import com.netflix.cl.model.event.discrete.game.mobile.SavePlayerHandleError
import com.netflix.cl.model.event.discrete.game.mobile.ServePlayerAutoGenHandle
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.ProfileFeatureFlags
import app.graphql.status.StatusFetcher
import app.graphql.status.StatusResult
import app.net.FeatureFlagsStoreAdapter
import belnolor.CacheHandle
import belnolor.BelnoLorAgent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The lateinit fields below are assigned only in initialize, so calling any other method first
 * throws UninitializedPropertyAccessException.
 */
class AutoHandleAgentImpl(private val context: Context) : AutoHandleAgent {

    lateinit var profileInfo: BelnoLorAgent
    lateinit var userAgent: UserAgent

    // Per-profile feature flags, such as whether the auto-handle tooltip was shown.
    internal var profileFeatureFlags = mutableListOf<ProfileFeatureFlags>()
    /**
     * Null until the first initialize call registers a listener on the user agent.
     */
    internal var featureFlagsListener: ProfileStatusListener? = null

    internal val mutex = Mutex()

    /**
     * Built in initialize from the same CacheHandle as profileInfo, so both refer to one game
     * profile.
     */
    lateinit var handleStore: SuggestedHandleStore

    /**
     * Fetch a prewarmed handle from the cache. If no handle has been cached, fetch and return one from the server.
     * @return A StatusResult object containing the status and the name (if a name was available)
     */
    override suspend fun usePrefetchedSuggestedHandle(): StatusResult {

        // The two preference slots are checked in order, and the first stored name wins.
        for (storeKey in listOf(LoggingExceptionHandler.decodeString(""), LoggingExceptionHandler.decodeString(""))){

            val storedName = PreferenceUtils.getString2(context, storeKey, null)

            if (storedName != null) {
                // Clearing the slot means each cached name is served once, and it frees the slot
                // for storeSuggestedHandle.
                PreferenceUtils.putString(context, storeKey, null) // consume it
                recordSuggestion(storedName) // track that it was served
                return StatusResult(HandleStatus.SUCCESS, storedName, DEFAULT_ATTEMPTS)
            }
        }

        // There is no cached name, so the caller suspends until a fetch launched in a new IO scope
        // resumes it.
        return suspendCoroutine { continuation ->
            Log.debug(LoggingExceptionHandler.decodeString(""), LoggingExceptionHandler.decodeString(""))

            // The same id goes to the fetcher and to the logged end or error event, so the two can
            // be matched.
            val cid = UUID.randomUUID().toString()
            val statusFetcher = StatusFetcher(userAgent, false, cid)

            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch(LoggingExceptionHandler(CoroutineExceptionHandler.Key)) {
                val queryResult = statusFetcher.fetchStatus()

                try {
                    // Announce how the pre-fetch of the handle ended.
                    logFetchResult(queryResult, false, cid)
                } finally {
                    // Resuming in finally keeps the caller from staying suspended when logging
                    // throws.
                    continuation.resume(queryResult)
                }
            }
        }
    }

    /** Fetch a suggested handle */
    override suspend fun fetchSuggestedHandle(): StatusResult {
        return suspendCoroutine { continuation ->
            Log.debug(LoggingExceptionHandler.decodeString(""), LoggingExceptionHandler.decodeString(""))

            val cid = UUID.randomUUID().toString()
            val statusFetcher = StatusFetcher(userAgent, false, cid)
            val scope = CoroutineScope(Dispatchers.IO)

            scope.launch(LoggingExceptionHandler(CoroutineExceptionHandler.Key)) {
                val queryResult = statusFetcher.fetchStatus()

                try {
                    // Announce how the fetch of the handle ended.
                    logFetchResult(queryResult, true, cid)
                } finally {
                    continuation.resume(queryResult)
                }
            }
        }
    }


    override fun suggestHandleTooltipShown() {
        Log.debug(
            LoggingExceptionHandler.decodeString(""),
            LoggingExceptionHandler.decodeString("")
        )

        val guid = userAgent.currentProfileGuid
        // Without a current profile, nothing is marked or written.
        guid ?: return

        // The in-memory flag is set even when no store API is available below.
        updateProfileFlags(guid, true)

        val p = NetflixPlatformProvider.getNetflixPlatform()
        val ngpStoreApi = p?.agentProvider?.storeApi

        ngpStoreApi ?: return

        Log.debug(LoggingExceptionHandler.decodeString(""), LoggingExceptionHandler.decodeString("") + profileFeatureFlags)

        // The whole list for all known profiles is written, stamped with the current time and this
        // app's package name.
        val apiFlagsValue = NgpStoreApi.FeatureFlagsBlob()
        apiFlagsValue.creationTimeInMs = System.currentTimeMillis()
        apiFlagsValue.writer = context.packageName
        apiFlagsValue.flags = profileFeatureFlags
        ngpStoreApi.writeFeatureFlagsStore(apiFlagsValue)
    }

    override fun onHandleSaved(result: SetHandleRequest.Result) {
        val status = result.status
        val newHandle = result.handleInfo
        // A missing handleInfo falls back to a fixed string, so the event always gets a handle
        // value.
        val handle = newHandle?.handle ?: LoggingExceptionHandler.decodeString("")

        if (status == HandleRequestStatus.SUCCESS) {
            // Success logs every name served since the last clear, then empties the store so the
            // next save reports only new suggestions.
            Logger.INSTANCE.logEvent(
                SavePlayerHandleEnd(
                    handle,
                    handleStore.handles.toTypedArray(), null, false, 0L, null, null, null,
                    (profileInfo as CacheHandle).id
                )
            )
            this.handleStore.clearHandles()
        } else {
            // A failed save leaves handleStore untouched, so the served names are still reported
            // on a later success.
            Logger.INSTANCE.logEvent(
                SavePlayerHandleError(
                    0L,
                    null,
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        result.error.toString(),
                        result.status.name,
                        false,
                        LoggingExceptionHandler.decodeString(""),
                        arrayOf<String>()
                    ),
                    (profileInfo as CacheHandle).id
                )
            )
        }
    }

    /**
     * Read the feature flag values from storage, then invoke the feature flag listener with the
     * results
     */
    internal fun refreshFeatureFlags() {
        // The listener gets this agent, and the adapter passes it the store's read result.
        val listener = FeatureFlagsListener(this)
        val p = NetflixPlatformProvider.getNetflixPlatform()
        val ngpStoreApi = p?.agentProvider?.storeApi

        // With no platform or store API, nothing is read and the listener is never called.
        ngpStoreApi?.readFeatureFlagsStore(FeatureFlagsStoreAdapter(listener))
    }

    /**
     * Update or create the flags associated with a profile GUID
     */
    internal fun updateProfileFlags(profileGuid: String, toolTipShown: Boolean) {
        // The .also runs only when no entry matches, so a new entry starts as not shown and is
        // appended, and duplicates per GUID are avoided.
        val flags = profileFeatureFlags.find { it.profileGuid == profileGuid } ?: ProfileFeatureFlags()
            .also {
                it.profileGuid = profileGuid
                it.autoHandleToolTipShown = false
                profileFeatureFlags.add(it)
            }

        // Flags are only ever set to true here, so updateProfileFlags(guid, false) just makes sure
        // an entry exists. For example, the entry stays true after a later call with false.
        if (toolTipShown) {
            flags.autoHandleToolTipShown = true
        }

        Log.debug(LoggingExceptionHandler.decodeString(""), LoggingExceptionHandler.decodeString("") + profileFeatureFlags)
    }

    // Prompts only when a non-kids profile still needs a handle, or when the profiles are unknown.
    internal suspend fun promptForHandle(userAgent: UserAgent, from: String) {
        // One matching profile is enough. Example: a kids profile plus a grown-up profile with no
        // handle and a required handle gives true. A null profile list also gives true.
        val shouldPrompt = userAgent.allProfiles?.any { profile ->
            !profile.isKidsProfile && profile.fullHandle == null && profile.handleConfiguration?.isHandleRequired == true } ?: true

        if (!shouldPrompt) {
            Log.debug(LoggingExceptionHandler.decodeString(""), LoggingExceptionHandler.decodeString(""))
            return
        }

        // The creator runs in a separate scope, so this returns before the prompt work finishes.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch(LoggingExceptionHandler(CoroutineExceptionHandler.Key)) {
            ProfileCreator(this@AutoHandleAgentImpl, userAgent, from).create()
        }
    }

    /**
     * @param cacheHandle The game's profile info.
     */
    suspend fun initialize(userAgent: UserAgent, cacheHandle: CacheHandle) {
        // These are assigned first, because handleStore and the prompt flow below depend on them.
        this.userAgent = userAgent
        this.profileInfo = cacheHandle

        userAgent.currentProfileGuid?.let {
            // This seeds an entry for the current profile without marking the tooltip as shown.
            updateProfileFlags(it, false)
        }

        handleStore = SuggestedHandleStore(context, cacheHandle)

        if (userAgent.isUserLoggedIn) {
            promptForHandle(userAgent, LoggingExceptionHandler.decodeString(""))
        }

        // Only the first call registers a listener, so calling initialize again does not add
        // duplicate user-agent listeners.
        if (featureFlagsListener == null) {
            Log.debug(LoggingExceptionHandler.decodeString(""), LoggingExceptionHandler.decodeString("") + userAgent.isUserLoggedIn)
            featureFlagsListener = ProfileStatusListener(this, userAgent).apply {
                userAgent.addListener(this)
            }
        } else {
            Log.debug(LoggingExceptionHandler.decodeString(""), LoggingExceptionHandler.decodeString(""))
        }

        // Flags are read last, after the current profile's entry exists.
        refreshFeatureFlags()
    }

    // Returns the number of suggested handles stored in preferences.
    fun countAvailableHandles(): Int {
        // The result ranges from 0 to 2, one for each filled slot.
        var availableHandles = 0
        for (storeKey in listOf(LoggingExceptionHandler.decodeString(""), LoggingExceptionHandler.decodeString(""))){
            val storedName = PreferenceUtils.getString2(context, storeKey, null)
            if (storedName != null) {
                availableHandles++
            }
        }
        return availableHandles
    }

    fun storeSuggestedHandle(handle: String) {
        // The handle fills the first empty slot. When both slots hold names, it is dropped and
        // only a debug line is logged.
        for (storeKey in listOf(LoggingExceptionHandler.decodeString(""), LoggingExceptionHandler.decodeString(""))){
            val storedName = PreferenceUtils.getString2(context, storeKey, null)
            if (storedName == null) {
                PreferenceUtils.putString(context, storeKey, handle)
                return
            }
        }
        Log.debug(LoggingExceptionHandler.decodeString(""), LoggingExceptionHandler.decodeString(""))
    }

    /**
     * Keep track of a new system-generated name so we can see if the player uses it.
     * @param suggestedHandle The auto-generated name that the server provided to us.
     */
    private fun recordSuggestion(suggestedHandle: String) {
        // The store ignores blank names but still logs the serve event here.
        handleStore.record(suggestedHandle)
        Logger.INSTANCE.logEvent(ServePlayerAutoGenHandle(suggestedHandle, (profileInfo as CacheHandle).id))
    }

    internal fun logFetchResult(status: StatusResult, fromServer: Boolean, correlationId: String) {
        val cause = status.status

        // A success with a null handle logs no event at all.
        if (cause == HandleStatus.SUCCESS) {
            status.handle?.let {
                Logger.INSTANCE.logEvent(
                    FetchPlayerAutoGenHandlesEnd(
                        arrayOf(it),
                        fromServer,
                        null,
                        false,
                        0L,
                        null,
                        null,
                        correlationId,
                        (profileInfo as CacheHandle).id
                    )
                )
            }
            // Only the cache-miss fetch from usePrefetchedSuggestedHandle records the served name.
            // The explicit fetch logs with fromServer true.
            if (!fromServer) {
                status.handle?.let { recordSuggestion(it) }
            }
        } else {
            // Failures log the result's description and status name under the identity error type.
            Logger.INSTANCE.logEvent(
                FetchPlayerAutoGenHandlesError(
                    0L,
                    null,
                    correlationId,
                    ErrorType.identity,
                    ErrorDetails(
                        status.errorDescription,
                        status.status.name,
                        false,
                        LoggingExceptionHandler.decodeString(""),
                        arrayOf<String>()
                    ),
                    (profileInfo as CacheHandle).id
                )
            )
        }
    }

    companion object {
        /**
         * This is passed as the attempts value for names served straight from the preference
         * slots.
         */
        const val DEFAULT_ATTEMPTS = 0
        var retryCounter = 3911
    }
}
