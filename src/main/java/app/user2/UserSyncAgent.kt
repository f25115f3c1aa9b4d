/*
 * Sets up the user-sync agent. During doInit it refreshes a lazily built ConfigCache from stored
 * preferences and fetches the UserAgent from the registry. It attaches a UserStateListener to that
 * agent at most once, and it gathers device details on the injected dispatcher. doInit reports OK
 * immediately, without waiting for either launched coroutine. onUserEvent decides which fields of
 * the freshly loaded config overwrite the cached one.
 */
package app.user2

import android.os.Build
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.MutableUserSessionState
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.AppInitializer
import com.netflix.mediaclient.util.DeviceInfo
import com.netflix.mediaclient.util.LabelTable
import com.netflix.nfgsdk.internal.PlatformClientContext
import app.graphql.types.EightOptionalInput
import app.config2.BaseDeviceInfo
import app.platform.agents.AgentBase
import app.platform.agents.AgentRegistry
import app.network.StatusConstants
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class UserSyncAgent(
    context: PlatformClientContext,
    dependencies: List<Any>,
    private val dispatcher: CoroutineDispatcher,
    override val coroutineContext: CoroutineContext
) : AgentBase(context, dependencies, coroutineContext), SsoAgent {

    override val agentName: String = decodeString("")

    /**
     * Assigned in doInit from the registry; any use before doInit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userAgent: UserAgent
    /**
     * Stays null until the first doInit; once set, later doInit calls skip a second registration.
     */
    private var listener: UserStateListener? = null

    /**
     * The cache is built only on the first read of value, bound to the platform context's Android
     * context.
     */
    val lazyConfigCache = lazy { createConfigCache(context) }

    /** The session's settings as the access check reads them. */
    val state = kotlinx.coroutines.flow.MutableStateFlow(SyncState())

    /** The config cache, as the store and telemetry read it. */
    val configCache: Lazy<ConfigCache>
        get() = lazyConfigCache
    val lazyEventHelper = lazy { createEventHelper(this) }

    override fun doInit() {
        val event = ConfigUpdateEvent.Startup
        // Runs asynchronously on the agent's coroutine context, so initCompleted below may fire
        // before the startup refresh finishes.
        launch { onUserEvent(event) }

        val registry = getAgentRegistry() as AgentRegistry
        // Throws if the entry is missing or of another type, which ends doInit before
        // initCompleted is reached.
        userAgent = registry.agents[decodeString("")] as UserAgent

        if (listener != null) {
            Log.debug(decodeString(""), decodeString(""))
        } else {
            Log.debug(decodeString(""), decodeString("") + userAgent.isUserLoggedIn)
            listener = UserStateListener(this).also { userAgent.addListener(it) }
        }

        // The gathered input is not kept here.
        launch { awaitOnDispatcher() }
        initCompleted(StatusConstants.OK)
    }

    private suspend fun awaitOnDispatcher(): Any =
        withContext(dispatcher) { buildDeviceInfo() }

    /**
     * Any exception while gathering is reported and every one of the eight fields is returned
     * Absent, so the caller always gets an input.
     */
    private fun buildDeviceInfo(): EightOptionalInput = try {
        val memMb = DeviceInfo.getTotalMemoryMb(context.getAndroidContext()).toInt()
        // Strips leading and trailing control characters and spaces
        val manufacturer = Build.MANUFACTURER.trim { it <= ' ' }
        val model = Build.MODEL.trim { it <= ' ' }
        val sdkInt = Build.VERSION.SDK_INT
        val osVersion = AppInitializer.lookup(decodeString(""))
        val serial = AppInitializer.lookup(decodeString(""))
        val deviceAuthAgent = (getAgentRegistry() as AgentRegistry).getAgent(DeviceAuthAgent::class.java) as DeviceAuthAgent?
        val chipsetId = deviceAuthAgent?.getChipsetId()
        // A chipset id of 0 counts as none: id 0 gives a null name, which becomes Absent below.
        val chipsetName = if (deviceAuthAgent != null && chipsetId != 0)
            LabelTable.getLabel(chipsetId!!)
        else null
        val deviceName = BaseDeviceInfo.buildDeviceName()

        // presentIfNotNull maps null to Absent and any other value to Present.
        EightOptionalInput(
            fieldA = Optional.presentIfNotNull(memMb),
            fieldB = Optional.presentIfNotNull(manufacturer),
            fieldC = Optional.presentIfNotNull(model),
            fieldD = Optional.presentIfNotNull(sdkInt),
            fieldE = Optional.presentIfNotNull(osVersion),
            fieldF = Optional.presentIfNotNull(serial),
            fieldG = Optional.presentIfNotNull(chipsetName),
            fieldH = Optional.presentIfNotNull(deviceName)
        )
    } catch (e: Exception) {
        ConfigCache.errorReporter.reportError(decodeString(""), e)
        EightOptionalInput(
            fieldA = Optional.Absent,
            fieldB = Optional.Absent,
            fieldC = Optional.Absent,
            fieldD = Optional.Absent,
            fieldE = Optional.Absent,
            fieldF = Optional.Absent,
            fieldG = Optional.Absent,
            fieldH = Optional.Absent
        )
    }

    /**
     * Startup copies choiceValue, enumTypeHolder and flag3 from the stored config, while Update
     * copies only the first two; a stored flag3 of true is applied on Startup but not on Update.
     * Both branches read cachedConfig directly, so the cache must already hold a config, otherwise
     * the lateinit read throws.
     */
    fun onUserEvent(event: ConfigUpdateEvent) {
        when (event) {
            ConfigUpdateEvent.Startup -> {
                val cache = lazyConfigCache.value
                val loaded = cache.loadConfig()
                cache.cachedConfig = cache.cachedConfig.copy(
                    choiceValue = loaded.choiceValue,
                    enumTypeHolder = loaded.enumTypeHolder,
                    flag3 = loaded.flag3
                )
            }
            ConfigUpdateEvent.Update -> {
                val cache = lazyConfigCache.value
                val loaded = cache.loadConfig()
                cache.cachedConfig = cache.cachedConfig.copy(
                    choiceValue = loaded.choiceValue,
                    enumTypeHolder = loaded.enumTypeHolder
                )
            }
            ConfigUpdateEvent.Ignored -> {
                // Reading value only forces the cache to be built; no config is loaded or changed.
                lazyConfigCache.value.javaClass
            }
        }
    }

    private fun createEventHelper(manager: UserSyncAgent) =
        MutableUserSessionState(manager)

    private fun createConfigCache(context: PlatformClientContext) =
        ConfigCache(context.getAndroidContext())

    companion object {
        const val INITIAL_STATE = 0
    }
}
