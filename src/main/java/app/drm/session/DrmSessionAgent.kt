package app.drm.session

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ClockOffsetHelper
import com.netflix.mediaclient.util.EncodingUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StatusStatics
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.EsnMigrationFailedNoNetworkException
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import com.netflix.nfgsdk.internal.PlatformClientContext
import app.clientlog.LoggingAgent
import app.errors.BaseErrorCode
import app.media.MediaAgent
import app.msl.ResponseObject
import app.auth.ErrorCallback
import app.auth.ErrorReporter
import app.msl.core.MslClient
import belnolor.BelnoLorAgent
import app.msl.belnolor.BelnoLorAgentImpl
import app.msl.state.MslInitState
import app.network.ErrorStatus
import app.network.StatusBase
import app.network.StatusConstants
import app.http.RequestSender
import app.platform.agents.AgentBase
import app.platform.agents.AgentRegistry
import app.cookies.ExponentialBackoff
import app.cookies.UrlValidator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DrmSessionAgent(
    context: PlatformClientContext,
    statusReporter: ErrorCallback,
    list: List<Any>
) : AgentBase(context, list), AuthAgent {

    lateinit var msl: MslClient
    private var retryCount: Int = 0

    private val statusReporter: ErrorCallback = statusReporter
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val backoff: ExponentialBackoff = createBackoff()

    private val retryTask: Runnable = Runnable {
        try {
            sendRequest(null, null, false)
        } catch (e: Throwable) {
            Log.d(LocalClient.decode(""), e, LocalClient.decode(""), *emptyArray<Any>())
        }
    }

    val loggingAgentLazy: Lazy<LoggingAgent?> = lazy {
        (getAgentRegistry() as AgentRegistry).getAgent(LoggingAgent::class.java) as LoggingAgent?
    }
    val userAgentLazy: Lazy<UserAgent> = lazy {
        (getAgentRegistry() as AgentRegistry).agentsByName[LocalClient.decode("")] as UserAgent
    }
    val deviceAuthAgentLazy: Lazy<DeviceAuthAgent> = lazy {
        (getAgentRegistry() as AgentRegistry).agentsByName[LocalClient.decode("")] as DeviceAuthAgent
    }
    private val belnoLorAgentLazy: Lazy<BelnoLorAgent> = lazy {
        (getAgentRegistry() as AgentRegistry).getAgent(BelnoLorAgent::class.java) as BelnoLorAgent
    }

    override val agentName: String = LocalClient.decode("")

    override fun doInit() {
        Log.d(LocalClient.decode(""), LocalClient.decode(""))
        val deviceAuth = deviceAuthAgentLazy.value
        val localClient = LocalClient(deviceAuth)
        val context = androidContext
        val userAgent = userAgentLazy.value
        val mediaAgent = (getAgentRegistry() as AgentRegistry).getAgent(MediaAgent::class.java)!! as MediaAgent
        val reporter = statusReporter
        val tracker = (getAgentRegistry() as AgentRegistry).activityTracker
        val mslContext = AndroidMslContext(context, userAgent, mediaAgent, reporter, tracker)
        var initStatus: StatusBase
        try {
            msl = MslClient(localClient, mslContext)
            MslInitState.pending = null
            initStatus = StatusConstants.OK
        } catch (e: EsnMigrationFailedNoNetworkException) {
            Log.d(LocalClient.decode(""), e, LocalClient.decode(""), *emptyArray<Any>())
            initStatus = StatusConstants.ESN_MIGRATION_FAILED
            logError(initStatus, (belnoLorAgentLazy.value as BelnoLorAgentImpl).getSessionId(), e)
        } catch (e: Throwable) {
            Log.d(LocalClient.decode(""), e, LocalClient.decode(""), *emptyArray<Any>())
            initStatus = StatusConstants.MSL_INIT_FAILED
            logError(initStatus, (belnoLorAgentLazy.value as BelnoLorAgentImpl).getSessionId(), e)
        }
        if (initStatus.statusCode.value < 0) {
            Log.d(LocalClient.decode(""), LocalClient.decode(""))
            initCompleted(initStatus)
            return
        }
        try {
            checkSession()
        } catch (e: MslErrorException) {
            val mapped: StatusBase?
            if (StatusStatics.matches(e.a, 207003)) {
                Log.d(LocalClient.decode(""), LocalClient.decode(""))
                if (++retryCount > 5) {
                    val message = "${LocalClient.decode("")}$retryCount${LocalClient.decode("")}"
                    Log.w(LocalClient.decode(""), message)
                    mapped = StatusConstants.MSL_RETRY_LIMIT_REACHED
                } else {
                    mapped = mapError(e)
                }
            } else {
                mapped = mapError(e)
            }
            if (mapped != null) {
                logError(mapped, (belnoLorAgentLazy.value as BelnoLorAgentImpl).getSessionId(), e)
                Log.d(LocalClient.decode(""), LocalClient.decode(""))
                Log.d(LocalClient.decode(""), LocalClient.decode(""))
                initCompleted(mapped)
                return
            }
        } catch (e: Throwable) {
            val failure = (statusReporter as ErrorCallback).classifyError(e)
            val tag = LocalClient.decode("")
            val prefix = LocalClient.decode("")
            Log.d(tag, e, "$prefix${failure.statusCode}")
            logError(failure, (belnoLorAgentLazy.value as BelnoLorAgentImpl).getSessionId(), e)
            Log.d(LocalClient.decode(""), LocalClient.decode(""))
            initCompleted(failure)
            return
        }
        ErrorCallback.onSessionReady(androidContext)
        val ready = StatusConstants.OK
        Log.d(LocalClient.decode(""), LocalClient.decode(""))
        initCompleted(ready)
    }

    @Throws(MslException::class)
    fun checkSession() {
        if (msl.cache.sessions.isEmpty()) {
            Log.d(LocalClient.decode(""), LocalClient.decode(""))
            sendRequest(null, null, true)
        } else {
            Log.d(LocalClient.decode(""), LocalClient.decode(""))
            launch { retryTask.run() }
        }
    }

    @Throws(MslException::class)
    fun renameEntry(name: String) {
        val key = LocalClient.decode("")
        val cache = msl.cache
        synchronized(cache) {
            if (name == null) {
                throw MslException(BaseErrorCode.NULL_KEY, LocalClient.decode(""))
            }
            val entry = cache.entries.remove(key)
                ?: throw MslException(BaseErrorCode.ENTRY_NOT_FOUND, LocalClient.decode("") + key)
            cache.entries.put(name, entry)
            cache.save()
        }
    }

    fun hasEntry(name: String?): Boolean {
        if (name == null) {
            return false
        }
        return msl.cache.get(name) != null
    }

    fun flush() {
        val localMsl = msl
        synchronized(localMsl) {
            localMsl.cache.clear()
        }
    }

    @Throws(MslException::class)
    fun sendRequest(endpoint: String?, data: ByteArray?, flag: Boolean): ByteArray? {
        val request: ResponseObject
        if (data != null) {
            Log.d(LocalClient.decode(""), LocalClient.decode(""))
            request = msl.buildRequest(data)!!
        } else {
            Log.d(LocalClient.decode(""), LocalClient.decode(""))
            request = msl.buildRequest(null)!!
        }
        Log.d(LocalClient.decode(""), "${LocalClient.decode("")}$endpoint${LocalClient.decode("")}$request")
        val startTime = SystemClock.elapsedRealtime()
        // Each branch tries the request up to four times before giving up
        val response: ResponseObject = if (StringUtils.isNullOrEmpty(endpoint)) {
            val session = msl
            run {
                var attempt = 0
                while (attempt < 4) {
                    session.beforeAttempt(attempt)
                    val sender = RequestSender(session)
                    try {
                        return@run sender.send(request, emptyList())
                    } catch (e: Throwable) {
                        if (attempt == 3) {
                            session.onAttemptsExhausted(attempt + 1, e)
                            throw e
                        }
                        attempt++
                    }
                }
                throw IllegalStateException(LocalClient.decode(""))
            }
        } else {
            val session = msl
            run {
                var attempt = 0
                while (attempt < 4) {
                    session.beforeAttempt(attempt)
                    val sender = RequestSender(session)
                    try {
                        return@run sender.send(endpoint, request, emptyList())
                    } catch (e: Throwable) {
                        if (attempt == 3) {
                            session.onAttemptsExhausted(attempt + 1, e)
                            throw e
                        }
                        attempt++
                    }
                }
                throw IllegalStateException(LocalClient.decode(""))
            }
        }
        val elapsed = SystemClock.elapsedRealtime() - startTime
        Log.d(LocalClient.decode(""), "${LocalClient.decode("")}$elapsed${LocalClient.decode("")}")
        Log.i(LocalClient.decode(""), "${LocalClient.decode("")}$response")

        val result: ByteArray?
        val payloadKey = LocalClient.decode("")
        if (response.map.containsKey(payloadKey)) {
            val payload = response.getObject(LocalClient.decode(""))
            val errorKey = LocalClient.decode("")
            if (payload.map.containsKey(errorKey)) {
                val codeKey = LocalClient.decode("")
                var code = 0
                try {
                    code = payload.getInt(codeKey)
                } catch (e: Exception) {
                }
                Log.i(LocalClient.decode(""), LocalClient.decode(""), code)
                result = null
            } else {
                val encoded = payload.optString(LocalClient.decode(""), null)
                if (encoded == null) {
                    Log.w(LocalClient.decode(""), LocalClient.decode(""))
                    result = null
                } else {
                    Log.d(LocalClient.decode(""), LocalClient.decode(""), encoded)
                    result = try {
                        EncodingUtils.decode(encoded)
                    } catch (e: Throwable) {
                        Log.d(LocalClient.decode(""), e, LocalClient.decode(""), *emptyArray<Any>())
                        null
                    }
                }
            }
        } else {
            result = null
        }

        val retryKey = LocalClient.decode("")
        if (response.map.containsKey(retryKey)) {
            if (++retryCount <= 5) {
                val retryInfo = response.getObject(LocalClient.decode(""))
                val delayKey = LocalClient.decode("")
                var delaySeconds = -1
                try {
                    delaySeconds = retryInfo.getInt(delayKey)
                } catch (e: Exception) {
                }
                val delayMs = delaySeconds * 1000
                if (flag) {
                    Log.d(LocalClient.decode(""), LocalClient.decode(""))
                    sendRequest(null, null, true)
                } else {
                    if (delayMs > 0) {
                        Log.d(LocalClient.decode(""), LocalClient.decode(""), delayMs)
                        launch {
                            delay(delayMs.toLong())
                            retryTask.run()
                        }
                    } else {
                        Log.v(LocalClient.decode(""), LocalClient.decode(""))
                        launch { retryTask.run() }
                    }
                }
                Log.v(LocalClient.decode(""), LocalClient.decode(""))
                return result
            }
            Log.i(LocalClient.decode(""), LocalClient.decode(""), 5, retryCount)
        }

        run handled@{
            val statusKey = LocalClient.decode("")
            if (response.map.containsKey(statusKey)) {
                val info = response.getObject(LocalClient.decode(""))!!
                val actionKey = LocalClient.decode("")
                if (info.map.containsKey(actionKey)) {
                    when (info.getInt(LocalClient.decode(""))) {
                        2 -> {
                            val reason = LocalClient.decode("")
                            Log.d(LocalClient.decode(""), LocalClient.decode(""))
                            if (++retryCount <= 5) {
                                val withinLimit =
                                    (System.nanoTime() - backoff.startTimeNanos) / 1000000L <= backoff.maxElapsedTimeMillis
                                Log.d(LocalClient.decode(""), "${LocalClient.decode("")}$withinLimit")
                                if (withinLimit) {
                                    val policy = backoff
                                    val stillWithinLimit =
                                        (System.nanoTime() - policy.startTimeNanos) / 1000000L <= policy.maxElapsedTimeMillis
                                    Log.d(LocalClient.decode(""), "${LocalClient.decode("")}$stillWithinLimit")
                                    val retryDelay: Long
                                    if (!stillWithinLimit) {
                                        retryDelay = -1L
                                    } else {
                                        // Randomized back-off interval, then grow the current interval up to the maximum
                                        val factor = policy.randomizationFactor
                                        val random = Math.random()
                                        val current = policy.currentIntervalMillis
                                        val interval: Int
                                        if (factor <= 0.0) {
                                            interval = current
                                        } else {
                                            val base = current.toDouble()
                                            val delta = factor * base
                                            val min = base - delta
                                            interval = ((base + delta - min + 1.0) * random + min).toInt()
                                        }
                                        val currentValue = current.toDouble()
                                        val max = policy.maxIntervalMillis
                                        val multiplier = policy.multiplier
                                        policy.currentIntervalMillis =
                                            if (!(currentValue >= max / multiplier)) (currentValue * multiplier).toInt() else max
                                        Log.d(LocalClient.decode(""), "${LocalClient.decode("")}${policy.currentIntervalMillis / 1000}")
                                        Log.d(LocalClient.decode(""), "${LocalClient.decode("")}${interval / 1000}")
                                        retryDelay = interval.toLong()
                                    }
                                    Log.i(LocalClient.decode(""), LocalClient.decode(""), retryCount, 5, retryDelay, reason)
                                    if (!flag) {
                                        launch {
                                            delay(retryDelay)
                                            retryTask.run()
                                        }
                                        return@handled
                                    }
                                    try {
                                        sendRequest(null, null, false)
                                        return@handled
                                    } catch (e: Throwable) {
                                        val message = "${LocalClient.decode("")}$retryCount${LocalClient.decode("")}"
                                        Log.d(LocalClient.decode(""), e, message, *emptyArray<Any>())
                                    }
                                } else {
                                    val message = "${LocalClient.decode("")}$retryCount${LocalClient.decode("")}"
                                    Log.w(LocalClient.decode(""), message)
                                }
                            } else {
                                val message = "${LocalClient.decode("")}$retryCount${LocalClient.decode("")}"
                                Log.w(LocalClient.decode(""), message)
                            }
                        }
                        7 -> {
                            Log.d(LocalClient.decode(""), LocalClient.decode(""))
                            val urlKey = LocalClient.decode("")
                            if (info.map.containsKey(urlKey)) {
                                val newUrl = info.getString(LocalClient.decode(""))
                                if (UrlValidator.isValid(newUrl)) {
                                    if (flag) {
                                        try {
                                            sendRequest(newUrl, null, true)
                                        } catch (e: Throwable) {
                                            val message = "${LocalClient.decode("")}$newUrl${LocalClient.decode("")}"
                                            Log.d(LocalClient.decode(""), e, message, *emptyArray<Any>())
                                        }
                                        return@handled
                                    }
                                    launch { retryTask.run() }
                                    return@handled
                                }
                                val message = "${LocalClient.decode("")}$newUrl${LocalClient.decode("")}"
                                Log.w(LocalClient.decode(""), message)
                            } else {
                                Log.w(LocalClient.decode(""), LocalClient.decode(""))
                            }
                        }
                        13 -> {
                            Log.d(LocalClient.decode(""), LocalClient.decode(""))
                            return@handled
                        }
                    }
                } else {
                    Log.v(LocalClient.decode(""), LocalClient.decode(""))
                }
                Log.e(LocalClient.decode(""), LocalClient.decode(""), info)
                val errorCode = BaseErrorCode.UNEXPECTED_RESPONSE
                val message = String.format(LocalClient.decode(""), info)
                throw MslException(errorCode, message)
            }
        }

        val timeKey = LocalClient.decode("")
        if (response.map.containsKey(timeKey)) {
            val serverSeconds = response.getLong(LocalClient.decode(""))
            Log.d(
                LocalClient.decode(""),
                "${LocalClient.decode("")}$serverSeconds${LocalClient.decode("")}$elapsed"
            )
            val context = androidContext
            // Server time, corrected by half the round trip
            ClockOffsetHelper.serverTimeMillis = elapsed / 2 + serverSeconds * 1000
            ClockOffsetHelper.localTimeMillis = System.currentTimeMillis()
            val serverTime = ClockOffsetHelper.serverTimeMillis
            PreferenceUtils.putLong(context, LocalClient.decode(""), serverTime)
            val localTime = ClockOffsetHelper.localTimeMillis
            PreferenceUtils.putLong(context, LocalClient.decode(""), localTime)
            if (Log.debugEnabled) {
                Log.d(
                    LocalClient.decode(""),
                    LocalClient.decode(""),
                    ClockOffsetHelper.localTimeMillis,
                    ClockOffsetHelper.serverTimeMillis
                )
            }
        }
        return result
    }

    fun mapError(e: MslErrorException): ErrorStatus? {
        val code = e.a
        when {
            StatusStatics.matches(code, 207007) -> {
                Log.d(LocalClient.decode(""), LocalClient.decode(""))
                (statusReporter as ErrorCallback).reportError(StatusCode.MSL_ERROR_207007, null)
                return StatusConstants.BUILDER
            }
            StatusStatics.matches(code, 204042) || StatusStatics.matches(code, 207014) -> {
                Log.d(LocalClient.decode(""), LocalClient.decode(""))
                (statusReporter as ErrorCallback).reportError(StatusCode.MSL_ERROR_204042, e)
                return StatusConstants.RANDOM
            }
            StatusStatics.matches(code, 207004) -> {
                Log.d(LocalClient.decode(""), LocalClient.decode(""))
                (statusReporter as ErrorCallback).reportError(StatusCode.MSL_ERROR_207004, e)
                return StatusConstants.TRACE
            }
            else -> return null
        }
    }

    fun logError(status: Status, message: String?, e: Throwable?) {
        val statusBase = status as StatusBase
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.drm,
                ErrorDetails(
                    statusBase.statusCode.value.toString(),
                    statusBase.statusCode.name,
                    null,
                    Log.stackTraceOf(e),
                    null
                ),
                message
            )
        )
    }

    companion object {
        private fun createBackoff(): ExponentialBackoff = ExponentialBackoff()
    }
}
