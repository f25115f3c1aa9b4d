/*
 * Holds the device id token, saves it and an SSO token to the shared NgpStore, and builds a
 * DRM-backed device identity. doInit reads a preference flag into flagEnabled and authorized, then
 * clears that key. It then launches a coroutine that loads the device id from the store and, only
 * when the flag was false, runs prepareDeviceAuth to open the DRM session. deviceIdToken is shared
 * state: doLoadDeviceId and storeDeviceId write it, and getDeviceId, getDeviceState and
 * storeSsoToken read it. deviceIdBuilder is set only by a successful openDrmSession.
 */
package app.net

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.os.SystemClock
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.DeviceState
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException
import com.netflix.mediaclient.util.ClientIdentity
import com.netflix.mediaclient.util.DeviceInfo
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import app.net.FeatureFlagsStoreAdapter.Companion.decode
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.platform.agents.AgentBase
import app.platform.agents.AgentRegistry
import app.user2.SsoAgent
import app.user2.UserSyncAgent
import app.auth.ErrorCallback
import app.auth.ErrorReporter
import app.auth.MslManager
import app.auth.WidevineDeviceInfo
import app.config2.DeviceIdBuilder
import app.config2.DeviceIdentityManager
import app.network.SimpleStatus
import app.network.StatusConstants
import app.storage.StoreKeys
import app.clientlog.CrashHandler

/**
 * Device authentication agent: keeps the device id and SSO token stores and sets up Widevine DRM.
 */
class DrmDeviceAuthAgent(
    pc: PlatformClientContext,
    agents: List<*>,
    errorReporter: ErrorReporter,
    override val coroutineContext: CoroutineContext
) : AgentBase(pc, agents), DeviceAuthAgent {

    /**
     * Kept as ErrorCallback; the status-returning methods cast it back to ErrorReporter to report,
     * while queryDrmState passes it to MslManager unchanged.
     */
    private val errorCallback: ErrorCallback = errorReporter

    /**
     * Lazy, so the registry is looked up on first store access rather than during construction.
     */
    private val ngpStore: Lazy<NgpStoreApi> = lazy { (getAgentRegistry() as AgentRegistry).ngpStoreApi }


    /**
     * Assigned once in init; both verifyWidevineSupport and openDrmSession go through it.
     */
    private val mediaDrmHelper: WidevineDeviceInfo

    /**
     * Null until a store read returns a token or storeDeviceId runs; a read that finds no blob
     * sets it back to null.
     */
    private var deviceIdToken: String? = null

    /**
     * getDrmSession throws UninitializedPropertyAccessException until openDrmSession succeeds;
     * getDeviceState checks isInitialized and passes null instead.
     */
    private lateinit var deviceIdBuilder: DeviceIdBuilder

    /**
     * When true, the coroutine launched in doInit skips prepareDeviceAuth, so no DRM session is
     * opened.
     */
    private var flagEnabled = false

    /**
     * Set only in doInit, to the same preference value as flagEnabled.
     */
    private var authorized = false

    /**
     * Writes the token with the current time and this package as writer. It returns without
     * writing when the SsoAgent config asks to skip, or when no device id is known yet; in that
     * case it also reports a Throwable to CrashHandler.
     */
    override fun storeSsoToken(ssoToken: String) {
        val ssoAgent = (getAgentRegistry() as AgentRegistry).getAgent(SsoAgent::class.java) as SsoAgent?

        (ssoAgent as UserSyncAgent?)?.let {
            val config = it.lazyConfigCache.value.config.settings

            // skipSsoTokenStore is nullable; only an explicit true skips, so null and false both
            // fall through.
            if (config != null && config.skipSsoTokenStore == true) {
                Log.verbose(decode(""), agentName + decode(""))
                return
            }
        }

        // The SSO token is stored only once a device id exists.
        if (deviceIdToken == null) {
            Log.info(
                decode(""),
                decode("")
            )
            val error = decode("")
            Log.warn(decode(""), decode(""), error)
            CrashHandler.reportException(Throwable(error))
            return
        }

        // the token itself is kept out of the log
        val updateS = decode("")
        Log.verbose(decode(""), updateS)
        val context = androidContext
        ngpStore.value.writeSsoStore(
            NgpStoreApi.NgpSsoStoreBlob().apply {
                creationTimeInMs = System.currentTimeMillis()
                this.ssoToken = ssoToken
                writer = context.packageName
            }
        )
    }

    override fun getDeviceId(): String? {
        return deviceIdToken
    }

    // Returns the numeric device category code.
    override fun getDeviceCategory(): Int {
        val actxt = androidContext
        // Checks run top to bottom and the first match wins. A device for which both isStb and
        // isTv hold gets 7, and one matching none gets 2.
        return when {
            DeviceInfo.isStb(actxt) -> {
                return 7
            }

            DeviceInfo.isLaptop(actxt) -> {
                return 5
            }

            DeviceInfo.isPhone(actxt) -> {
                return 6
            }

            DeviceInfo.isTv(actxt) -> {
                return 8
            }

            DeviceInfo.isVr(actxt) -> {
                return 3
            }

            else -> {
                return 2
            }
        }
    }

    override fun getDeviceState(): DeviceState =
        DeviceState(if (::deviceIdBuilder.isInitialized) deviceIdBuilder else null, deviceIdToken)

    override fun getDrmSession(): DeviceIdBuilder {
        return deviceIdBuilder
    }


    override val agentName: String = decode("")

    /**
     * ClientIdentity.ensureInitialized runs before the Widevine helper is created.
     */
    init {
        ClientIdentity.ensureInitialized()

        mediaDrmHelper = WidevineDeviceInfo()
        Log.info(decode(""), decode(""), decode(""))
    }


    companion object {
        const val DEFAULT_MODE = 0
    }


    /**
     * Perform simple initialization of state.
     */
    override fun doInit() {
        // The local shadows the field; the field is assigned right after.
        val flagEnabled = PreferenceUtils.getBoolean(androidContext, decode(""))
        this.flagEnabled = flagEnabled
        Log.debug(decode(""), decode("") + flagEnabled)
        authorized = flagEnabled

        // The key is removed right after it is read, so this init consumes its value.
        PreferenceUtils.removeKey(androidContext, decode(""))

        // Runs in this agent's coroutineContext. doLoadDeviceId finishes first, so
        // prepareDeviceAuth reloads only if that load produced null.
        launch {
            doLoadDeviceId()

            if (!this@DrmDeviceAuthAgent.flagEnabled) {
                prepareDeviceAuth()
            }
        }
    }

    override fun release() {
    }

    /**
     * Builds the device identity with the DRM helper.
     */
    fun openDrmSession(): SimpleStatus {
        // elapsedRealtime is monotonic, so the logged delta is the build time in ms. The specific
        // MediaDrmStateException catch comes before Throwable and maps to DRM_STATE_ERROR; every
        // other failure maps to DRM_SESSION_ERROR and leaves deviceIdBuilder as it was.
        try {
            val s = SystemClock.elapsedRealtime()
            // getDeviceCategory supplies the ordered category code.
            deviceIdBuilder =
                DeviceIdentityManager(
                    androidContext,
                    getDeviceCategory(),
                    mediaDrmHelper
                ).buildIdentity()
            val delta = SystemClock.elapsedRealtime() - s
            Log.debug(decode(""), decode(""), delta)

            return StatusConstants.OK
        } catch (mediaDrmStateException: MediaDrm.MediaDrmStateException) {
            val msg = decode("")
            Log.error(decode(""), mediaDrmStateException, msg)
            (errorCallback as ErrorReporter).reportError(StatusCode.DRM_STATE_ERROR, mediaDrmStateException)
            return StatusConstants.DRM_STATE_ERROR
        } catch (ex: Throwable) {
            (errorCallback as ErrorReporter).reportError(StatusCode.DRM_GENERAL_ERROR, ex)
            return StatusConstants.DRM_SESSION_ERROR
        }
    }

    /**
     * Checks that this device supports Widevine.
     */
    fun verifyWidevineSupport(): SimpleStatus {
        // Catch clauses are tried in order, so each listed exception gets its own status and only
        // unlisted ones reach the final Throwable branch, giving WIDEVINE_CHECK_ERROR. Both
        // Widevine-specific failures are reported with a null throwable; the others pass the
        // exception along.
        return try {
            val s = SystemClock.elapsedRealtime()
            (mediaDrmHelper.checkDeviceSupport())
            val delta = SystemClock.elapsedRealtime() - s
            Log.debug(decode(""), decode(""), delta)
            StatusConstants.OK
        } catch (ex: UnsupportedSchemeException) {
            val msg = decode("")
            Log.error(decode(""), ex, msg)
            (errorCallback as ErrorReporter).reportError(StatusCode.WIDEVINE_UNSUPPORTED_SCHEME, ex)
            StatusConstants.WIDEVINE_UNSUPPORTED
        } catch (ex: WidevineNotSupportedException) {
            val msg = decode("")
            Log.warn(decode(""), msg, ex)
            (errorCallback as ErrorReporter).reportError(StatusCode.WIDEVINE_NOT_SUPPORTED, null)
            StatusConstants.WIDEVINE_NOT_SUPPORTED
        } catch (ex: WidevinePluginBadStateException) {
            val msg = decode("")
            Log.warn(decode(""), msg, ex)
            (errorCallback as ErrorReporter).reportError(StatusCode.WIDEVINE_PLUGIN_BAD_STATE, null)
            StatusConstants.WIDEVINE_PLUGIN_BAD_STATE
        } catch (ex: IllegalStateException) {
            val msg = decode("")
            Log.error(decode(""), ex, msg)
            (errorCallback as ErrorReporter).reportError(StatusCode.DRM_STATE_ERROR, ex)
            StatusConstants.DRM_STATE_ERROR
        } catch (ex: Throwable) {
            val msg = decode("")
            Log.error(decode(""), ex, msg)
            (errorCallback as ErrorReporter).reportError(StatusCode.DRM_GENERAL_ERROR, ex)
            StatusConstants.WIDEVINE_CHECK_ERROR
        }
    }

    // Obtain drm session MSL state
    suspend fun queryDrmState(): SimpleStatus = suspendCoroutine { continuation ->
        try {
            // The caller stays suspended until the continuation is resumed. On the normal path the
            // continuation is handed to WidevineCallOpt for MslManager. Only an
            // UnsupportedSchemeException thrown here is resumed locally with MSL_DRM_UNSUPPORTED;
            // any other exception leaves suspendCoroutine and reaches the caller.
            Log.debug(decode(""), decode(""))
            val start = System.currentTimeMillis()
            androidContext
            val ctxt =
                WidevineCallOpt(
                    start, continuation, this@DrmDeviceAuthAgent
                )
            (MslManager.start(
                (getAgentRegistry() as AgentRegistry).activityTracker, this@DrmDeviceAuthAgent, errorCallback, ctxt
            ))
        } catch (ex: UnsupportedSchemeException) {
            val msg = decode("")
            Log.error(decode(""), ex, msg)
            // The failure is logged as an event before the status is returned to the suspended
            // caller.
            val error = StatusConstants.MSL_DRM_UNSUPPORTED
            reportError(error, msg, ex)
            continuation.resume(error)
        }
    }

    /**
     * Logs a DRM error event.
     */
    fun reportError(stat: Status, error: String, ex: Throwable?) {
        // The event carries ErrorType.drm, the status code name, its numeric value as text, a
        // false flag, the stack trace and the message as a one-element array.
        val trace = Log.stackTraceOf(ex)

        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.drm,
                ErrorDetails(
                    stat.statusCode.name,
                    stat.statusCode.value.toString(),
                    false,
                    trace,
                    arrayOf(error)
                ),
                null
            )
        )
    }

    /**
     * Stores the device id token.
     *
     * @param esn The device id token.
     */
    override fun storeDeviceId(esn: String) {
        val updateS = decode("") + deviceIdToken + decode("") + esn
        Log.verbose(decode(""), updateS)
        // The field is updated before the store write, so getDeviceId and storeSsoToken see the
        // new id immediately.
        deviceIdToken = esn

        // The cached id in StoreKeys is reset each time a new id is stored.
        StoreKeys.cachedDeviceId = null
        val context = androidContext
        ngpStore.value.writeDeviceIdStore(
            NgpStoreApi.NgpDeviceIdStoreBlob().apply {
                deviceIdToken = esn
                creationTimeInMs = System.currentTimeMillis()
                writer = context.packageName
            })
    }

    override fun isAuthorized(): Boolean {
        return authorized
    }

    /**
     * Loads the device id when it is still missing, then opens the DRM session.
     */
    private suspend fun prepareDeviceAuth(): SimpleStatus {
        // It reloads only when the token is still null and the config does not set
        // skipDeviceIdLoad. In both cases it opens the DRM session and returns that status, which
        // doInit discards.
        if (deviceIdToken == null) {
            val ssoAgent = (getAgentRegistry() as AgentRegistry).getAgent(SsoAgent::class.java) as SsoAgent?
            val config = (ssoAgent as UserSyncAgent?)?.lazyConfigCache?.value?.config?.settings
            // All three must hold to skip; a missing agent, missing config or null flag all lead
            // to a load.
            if (ssoAgent != null && config != null && config.skipDeviceIdLoad == true) {
                // nothing to load here
            } else {
                Log.verbose(decode(""), agentName + decode(""))
                doLoadDeviceId()
            }
        }
        return openDrmSession()
    }

    suspend fun doLoadDeviceId() {
        Log.debug(decode(""), decode(""))

        // Waits at most 5000 ms for the mutex state; a timeout yields null. The result is only
        // logged, and the store read below runs whether the mutex is free, held or timed out.
        val mutexResult = withTimeoutOrNull(5000L) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                val mutexListener = MutexStateListener { isFree ->
                    continuation.resume(isFree)
                }
                ngpStore.value.readDeviceIdMutex(mutexListener)
            }
        }
        Log.debug(decode(""), decode("") + (mutexResult == true))

        // This wait has no time limit and ends when the adapter callback fires. A null blob
        // resumes with null and clears deviceIdToken.
        deviceIdToken = suspendCoroutine {
            val m0 = System.currentTimeMillis()
            val storeListener = DeviceIdStoreAdapter { ngpStoreBlob: NgpStoreApi.NgpDeviceIdStoreBlob? ->
                val delta = System.currentTimeMillis() - m0
                val deviceId = ngpStoreBlob?.deviceIdToken
                Log.debug(decode(""), decode(""), delta)
                it.resume(deviceId)
            }
            ngpStore.value.readDeviceIdStore(storeListener)
        }
    }
}
