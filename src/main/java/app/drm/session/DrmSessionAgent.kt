/*
 * Sets up and drives a secure-messaging session for the agent framework. doInit resolves the
 * device-auth, user and profile agents, builds the MslClient and then calls checkSession, which
 * either sends a blocking first request when the store holds no sessions or hands the work to
 * retryTask through launch. sendRequest posts a message header with up to four attempts, pulls a
 * decoded payload out of the response, and then acts on its retry, status and time fields, either
 * recursing or scheduling retryTask. retryCount and backoff keep their state across doInit and
 * every sendRequest call. retryCount only ever grows here, so the limit of five counts over the
 * agent's lifetime. Init outcomes go to initCompleted, and failures are also sent to logError.
 */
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
import agent.ProfileAgent
import app.json.MslObject as ResponseObject
import app.auth.ErrorCallback
import app.auth.ErrorReporter
import app.msl.core.MslClient
import belnolor.BelnoLorAgent
import belnolor.BelnoLorAgentImpl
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

/**
 * Registered as an agent over the given context and list. The constructor's statusReporter is
 * copied into a private property, and the mapping and classification of errors goes through it.
 */
class DrmSessionAgent(
    context: PlatformClientContext,
    statusReporter: ErrorCallback,
    list: List<Any>
) : AgentBase(context, list), AuthAgent {

    /**
     * Assigned only by a successful MslClient construction in doInit. checkSession, renameEntry,
     * hasEntry, flush and sendRequest all read it, so any of them called before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var msl: MslClient
    /**
     * Shared counter for error 207003 in doInit, for retry directives and for status action 2 in
     * sendRequest. Each path increments it before comparing against five, so the sixth counted
     * event is the first one refused.
     */
    private var retryCount: Int = 0

    private val statusReporter: ErrorCallback = statusReporter
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the current interval and the reset time that status action 2 reads and grows. It is
     * created once per agent, so the growth carries over between responses.
     */
    private val backoff: ExponentialBackoff = createBackoff()

    /**
     * Re-sends a request with only a header to the default endpoint, with flag false so that any
     * further follow-ups are scheduled instead of recursing. Every Throwable is logged and
     * swallowed, so a failure inside a launched job does not propagate.
     */
    private val retryTask: Runnable = Runnable {
        try {
            sendRequest(null, null, false)
        } catch (e: Throwable) {
            Log.d(MslAppDependencies.xorDecode(""), e, MslAppDependencies.xorDecode(""), *emptyArray<Any>())
        }
    }

    /**
     * Resolved on first access, so the registry must already hold the agent by then. This cast is
     * nullable and tolerates a missing agent, while the three lookups below cast to non-null types
     * and throw if nothing is registered.
     */
    val loggingAgentLazy: Lazy<LoggingAgent?> = lazy {
        (getAgentRegistry() as AgentRegistry).getAgent(LoggingAgent::class.java) as LoggingAgent?
    }
    val userAgentLazy: Lazy<UserAgent> = lazy {
        (getAgentRegistry() as AgentRegistry).agentsByName[MslAppDependencies.xorDecode("")] as UserAgent
    }
    val deviceAuthAgentLazy: Lazy<DeviceAuthAgent> = lazy {
        (getAgentRegistry() as AgentRegistry).agentsByName[MslAppDependencies.xorDecode("")] as DeviceAuthAgent
    }
    private val belnoLorAgentLazy: Lazy<BelnoLorAgent> = lazy {
        (getAgentRegistry() as AgentRegistry).getAgent(BelnoLorAgent::class.java) as BelnoLorAgent
    }

    override val agentName: String = MslAppDependencies.xorDecode("")

    /**
     * Init runs in two phases: building the client, then checking the session. Each failure path
     * calls initCompleted with its status and returns, so initCompleted is reached exactly once.
     */
    override fun doInit() {
        Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
        val deviceAuth = deviceAuthAgentLazy.value
        val localClient = MslAppDependencies(deviceAuth)
        val context = androidContext
        val userAgent = userAgentLazy.value
        val mediaAgent = (getAgentRegistry() as AgentRegistry).getAgent(ProfileAgent::class.java)!! as ProfileAgent
        val reporter = statusReporter
        val tracker = (getAgentRegistry() as AgentRegistry).activityTracker
        // The user agent, profile agent, reporter and activity tracker are bundled into the
        // context that the MslClient constructor receives together with the device-auth wrapper.
        val mslContext = AndroidMslContext(context, userAgent, mediaAgent, reporter, tracker)
        var initStatus: StatusBase
        try {
            msl = MslClient(localClient, mslContext)
            // Pending init state is cleared only when the client was built; both failure branches
            // leave it unchanged.
            MslInitState.pending = null
            initStatus = StatusConstants.OK
        } catch (e: EsnMigrationFailedNoNetworkException) {
            Log.d(MslAppDependencies.xorDecode(""), e, MslAppDependencies.xorDecode(""), *emptyArray<Any>())
            initStatus = StatusConstants.ESN_MIGRATION_FAILED
            logError(initStatus, (belnoLorAgentLazy.value as BelnoLorAgentImpl).getSessionId(), e)
        } catch (e: Throwable) {
            Log.d(MslAppDependencies.xorDecode(""), e, MslAppDependencies.xorDecode(""), *emptyArray<Any>())
            initStatus = StatusConstants.MSL_INIT_FAILED
            logError(initStatus, (belnoLorAgentLazy.value as BelnoLorAgentImpl).getSessionId(), e)
        }
        // A negative status code ends init with that status before any network work. Otherwise the
        // session check runs against the new client.
        if (initStatus.statusCode.value < 0) {
            Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
            initCompleted(initStatus)
            return
        }
        try {
            checkSession()
        } catch (e: MslErrorException) {
            val mapped: StatusBase?
            if (StatusStatics.matches(e.a, 207003)) {
                Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                if (++retryCount > 5) {
                    val message = "${MslAppDependencies.xorDecode("")}$retryCount${MslAppDependencies.xorDecode("")}"
                    Log.w(MslAppDependencies.xorDecode(""), message)
                    mapped = StatusConstants.MSL_RETRY_LIMIT_REACHED
                } else {
                    mapped = mapError(e)
                }
            } else {
                mapped = mapError(e)
            }
            // When mapError returns null, the exception is absorbed and init continues on to the
            // ready path below as if the check had passed.
            if (mapped != null) {
                logError(mapped, (belnoLorAgentLazy.value as BelnoLorAgentImpl).getSessionId(), e)
                Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                initCompleted(mapped)
                return
            }
        } catch (e: Throwable) {
            // Errors that are not MslErrorException are turned into a status by the reporter's
            // classifier, then logged with the session id and used to finish init.
            val failure = (statusReporter as ErrorCallback).classifyError(e)
            val tag = MslAppDependencies.xorDecode("")
            val prefix = MslAppDependencies.xorDecode("")
            Log.d(tag, e, "$prefix${failure.statusCode}")
            logError(failure, (belnoLorAgentLazy.value as BelnoLorAgentImpl).getSessionId(), e)
            Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
            initCompleted(failure)
            return
        }
        // Reached only when the session check returned or its error mapped to null. The ready
        // notification is sent before initCompleted reports OK.
        ErrorCallback.onSessionReady(androidContext)
        val ready = StatusConstants.OK
        Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
        initCompleted(ready)
    }

    /**
     * With no stored sessions, the first request is sent synchronously with flag true, so retry
     * and redirect directives are followed inline and any failure reaches doInit's catch blocks.
     * If sessions exist, retryTask is launched instead and its errors are only logged.
     */
    @Throws(MslException::class)
    fun checkSession() {
        if (msl.mslStore.sessions.isEmpty()) {
            Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
            sendRequest(null, null, true)
        } else {
            Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
            launch { retryTask.run() }
        }
    }

    /**
     * Moves the entry stored under a fixed key so that it sits under the given name, then persists
     * the store. All of this happens under the store's lock, so the remove, put and save appear as
     * one step to other code that locks the same store.
     */
    @Throws(MslException::class)
    fun renameEntry(name: String) {
        val key = MslAppDependencies.xorDecode("")
        val cache = msl.mslStore
        synchronized(cache) {
            if (name == null) {
                throw MslException(BaseErrorCode.NULL_KEY, MslAppDependencies.xorDecode(""))
            }
            val entry = cache.entries.remove(key)
                ?: throw MslException(BaseErrorCode.ENTRY_NOT_FOUND, MslAppDependencies.xorDecode("") + key)
            // An existing entry under the same name is replaced by put.
            cache.entries.put(name, entry)
            cache.save()
        }
    }

    /**
     * A null name is answered false without touching msl. Otherwise the answer is whether the
     * store holds a user id token under that id.
     */
    fun hasEntry(name: String?): Boolean {
        if (name == null) {
            return false
        }
        return msl.mslStore.getUserIdTokenById(name) != null
    }

    /**
     * Clears all stored session state while holding the MslClient's monitor.
     */
    fun flush() {
        val localMsl = msl
        synchronized(localMsl) {
            localMsl.mslStore.clear()
        }
    }

    /**
     * Posts one request and returns the decoded payload bytes, or null. A null or empty endpoint
     * selects the default target, and any other value is used as a path. data, if present, is
     * placed into the header. flag true makes follow-up requests run inline by recursion, and
     * false schedules them through retryTask. Side effects include updating retryCount, updating
     * backoff, and correcting the clock.
     */
    @Throws(MslException::class)
    fun sendRequest(endpoint: String?, data: ByteArray?, flag: Boolean): ByteArray? {
        val request: ResponseObject
        if (data != null) {
            Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
            request = msl.buildMessageHeader(data)
        } else {
            Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
            request = msl.buildMessageHeader(null)
        }
        Log.d(MslAppDependencies.xorDecode(""), "${MslAppDependencies.xorDecode("")}$endpoint${MslAppDependencies.xorDecode("")}$request")
        // Monotonic start time. The round-trip time derived from it feeds the clock correction at
        // the end.
        val startTime = SystemClock.elapsedRealtime()
        // Each branch tries the request up to four times before giving up
        val response: ResponseObject = if (endpoint.isNullOrEmpty()) {
            val session = msl
            run {
                var attempt = 0
                while (attempt < 4) {
                    // The delay is requested before every attempt, including the first one with
                    // attempt 0. On the fourth failure (attempt 3), the error is reported with
                    // count 4 and the original exception is rethrown to the caller.
                    session.delayRetry(attempt)
                    val sender = RequestSender(session)
                    try {
                        return@run sender.sendRequest(request, emptyList<Any>())
                    } catch (e: Throwable) {
                        if (attempt == 3) {
                            session.reportError(attempt + 1, e)
                            throw e
                        }
                        attempt++
                    }
                }
                // The loop exits only by returning or by rethrowing, so this throw is not reached
                // in normal flow.
                throw IllegalStateException(MslAppDependencies.xorDecode(""))
            }
        } else {
            val session = msl
            run {
                var attempt = 0
                while (attempt < 4) {
                    session.delayRetry(attempt)
                    val sender = RequestSender(session)
                    try {
                        return@run sender.sendRequestToPath(endpoint, request, emptyList<Any>())
                    } catch (e: Throwable) {
                        if (attempt == 3) {
                            session.reportError(attempt + 1, e)
                            throw e
                        }
                        attempt++
                    }
                }
                throw IllegalStateException(MslAppDependencies.xorDecode(""))
            }
        }
        val elapsed = SystemClock.elapsedRealtime() - startTime
        Log.d(MslAppDependencies.xorDecode(""), "${MslAppDependencies.xorDecode("")}$elapsed${MslAppDependencies.xorDecode("")}")
        Log.i(MslAppDependencies.xorDecode(""), "${MslAppDependencies.xorDecode("")}$response")

        val result: ByteArray?
        val payloadKey = MslAppDependencies.xorDecode("")
        // Every failure to extract a payload yields null: a missing payload object, an error
        // entry, a missing encoded string, or a decode failure. A null result therefore does not
        // say which case occurred.
        if (response.map.containsKey(payloadKey)) {
            val payload = response.getObject(MslAppDependencies.xorDecode(""))
            val errorKey = MslAppDependencies.xorDecode("")
            if (payload.map.containsKey(errorKey)) {
                val codeKey = MslAppDependencies.xorDecode("")
                var code = 0
                try {
                    // A missing or non-integer code leaves code at 0, which is still logged.
                    code = payload.getInt(codeKey)
                } catch (e: Exception) {
                }
                Log.i(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""), code)
                result = null
            } else {
                val encoded = payload.optString(MslAppDependencies.xorDecode(""), null)
                if (encoded == null) {
                    Log.w(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                    result = null
                } else {
                    Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""), encoded)
                    result = try {
                        EncodingUtils.decode(encoded)
                    } catch (e: Throwable) {
                        Log.d(MslAppDependencies.xorDecode(""), e, MslAppDependencies.xorDecode(""), *emptyArray<Any>())
                        null
                    }
                }
            }
        } else {
            result = null
        }

        val retryKey = MslAppDependencies.xorDecode("")
        // A retry directive within the limit returns the result early, skipping status handling
        // and clock correction. Once the limit is passed, it is logged and processing continues to
        // the status block.
        if (response.map.containsKey(retryKey)) {
            if (++retryCount <= 5) {
                val retryInfo = response.getObject(MslAppDependencies.xorDecode(""))
                val delayKey = MslAppDependencies.xorDecode("")
                // The default of -1 survives a missing or bad delay. It gives -1000 ms, which
                // takes the immediate branch below. A value of 3 gives a 3000 ms wait.
                var delaySeconds = -1
                try {
                    delaySeconds = retryInfo.getInt(delayKey)
                } catch (e: Exception) {
                }
                val delayMs = delaySeconds * 1000
                // With flag true, the retry is sent at once by recursion and the server's delay is
                // ignored. Any exception from that recursive call propagates out of this call.
                if (flag) {
                    Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                    sendRequest(null, null, true)
                } else {
                    if (delayMs > 0) {
                        Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""), delayMs)
                        launch {
                            delay(delayMs.toLong())
                            retryTask.run()
                        }
                    } else {
                        Log.v(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                        launch { retryTask.run() }
                    }
                }
                Log.v(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                return result
            }
            Log.i(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""), 5, retryCount)
        }

        // The block is labelled so that handled actions can leave it with return@handled. Any
        // status object that does not end in such a return reaches the throw of
        // UNEXPECTED_RESPONSE. That covers unknown action codes, a missing action, exhausted
        // retries, and an invalid or missing URL.
        run handled@{
            val statusKey = MslAppDependencies.xorDecode("")
            if (response.map.containsKey(statusKey)) {
                // The non-null assertion throws NullPointerException if getObject gives null for a
                // key that is present.
                val info = response.getObject(MslAppDependencies.xorDecode(""))!!
                val actionKey = MslAppDependencies.xorDecode("")
                if (info.map.containsKey(actionKey)) {
                    when (info.getInt(MslAppDependencies.xorDecode(""))) {
                        // Action 2 is a retry with back-off. It counts toward retryCount and needs
                        // the back-off window to be open.
                        2 -> {
                            val reason = MslAppDependencies.xorDecode("")
                            Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                            if (++retryCount <= 5) {
                                // Checks whether the milliseconds since lastResetNanos are within
                                // maxDelay. For example, a reset 10 s ago with maxDelay 60000
                                // gives 10000 ms, which is within the limit, so it is true.
                                val withinLimit =
                                    (System.nanoTime() - backoff.lastResetNanos) / 1000000L <= backoff.maxDelay
                                Log.d(MslAppDependencies.xorDecode(""), "${MslAppDependencies.xorDecode("")}$withinLimit")
                                if (withinLimit) {
                                    val policy = backoff
                                    // Checked again because time has passed since the first check.
                                    // If the window has now closed, retryDelay is -1, and delay
                                    // returns at once for a non-positive value.
                                    val stillWithinLimit =
                                        (System.nanoTime() - policy.lastResetNanos) / 1000000L <= policy.maxDelay
                                    Log.d(MslAppDependencies.xorDecode(""), "${MslAppDependencies.xorDecode("")}$stillWithinLimit")
                                    val retryDelay: Long
                                    if (!stillWithinLimit) {
                                        retryDelay = -1L
                                    } else {
                                        // Randomized back-off interval, then grow the current interval up to the maximum
                                        val factor = policy.jitter
                                        val random = Math.random()
                                        val current = policy.currentDelay
                                        val interval: Int
                                        // Worked example: with current 2000 and jitter 0.5, delta
                                        // is 1000 and min is 1000. The interval is then (3000 -
                                        // 1000 + 1) * random + 1000, truncated, which falls
                                        // between 1000 and 3000 ms. With jitter at or below zero,
                                        // the current value is used unchanged.
                                        if (factor <= 0.0) {
                                            interval = current
                                        } else {
                                            val base = current.toDouble()
                                            val delta = factor * base
                                            val min = base - delta
                                            interval = ((base + delta - min + 1.0) * random + min).toInt()
                                        }
                                        val currentValue = current.toDouble()
                                        val max = policy.minDelay
                                        val multiplier = policy.multiplier
                                        // Growth is capped at policy.minDelay. For example, with
                                        // current 2000, multiplier 1.5 and cap 10000, 2000 is
                                        // below 6666.6, so the next value is 3000. Once current
                                        // reaches the cap divided by the multiplier, it is set to
                                        // the cap.
                                        policy.currentDelay =
                                            if (!(currentValue >= max / multiplier)) (currentValue * multiplier).toInt() else max
                                        Log.d(MslAppDependencies.xorDecode(""), "${MslAppDependencies.xorDecode("")}${policy.currentDelay / 1000}")
                                        Log.d(MslAppDependencies.xorDecode(""), "${MslAppDependencies.xorDecode("")}${interval / 1000}")
                                        retryDelay = interval.toLong()
                                    }
                                    Log.i(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""), retryCount, 5, retryDelay, reason)
                                    // With flag false, the retry is launched after retryDelay and
                                    // this block ends. With flag true, it is sent inline with flag
                                    // false, so deeper follow-ups are scheduled instead. A failure
                                    // there is only logged and then falls through to the throw.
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
                                        val message = "${MslAppDependencies.xorDecode("")}$retryCount${MslAppDependencies.xorDecode("")}"
                                        Log.d(MslAppDependencies.xorDecode(""), e, message, *emptyArray<Any>())
                                    }
                                } else {
                                    val message = "${MslAppDependencies.xorDecode("")}$retryCount${MslAppDependencies.xorDecode("")}"
                                    Log.w(MslAppDependencies.xorDecode(""), message)
                                }
                            } else {
                                val message = "${MslAppDependencies.xorDecode("")}$retryCount${MslAppDependencies.xorDecode("")}"
                                Log.w(MslAppDependencies.xorDecode(""), message)
                            }
                        }
                        // Action 7 carries a replacement URL. With flag true, the request is
                        // re-sent to that URL, and any failure is logged and dropped. With flag
                        // false, retryTask is launched, and it posts to the default endpoint
                        // rather than the new URL.
                        7 -> {
                            Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                            val urlKey = MslAppDependencies.xorDecode("")
                            if (info.map.containsKey(urlKey)) {
                                val newUrl = info.getString(MslAppDependencies.xorDecode(""))
                                if (UrlValidator.isValidUrl(newUrl)) {
                                    if (flag) {
                                        try {
                                            sendRequest(newUrl, null, true)
                                        } catch (e: Throwable) {
                                            val message = "${MslAppDependencies.xorDecode("")}$newUrl${MslAppDependencies.xorDecode("")}"
                                            Log.d(MslAppDependencies.xorDecode(""), e, message, *emptyArray<Any>())
                                        }
                                        return@handled
                                    }
                                    launch { retryTask.run() }
                                    return@handled
                                }
                                val message = "${MslAppDependencies.xorDecode("")}$newUrl${MslAppDependencies.xorDecode("")}"
                                Log.w(MslAppDependencies.xorDecode(""), message)
                            } else {
                                Log.w(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                            }
                        }
                        // Action 13 needs no follow-up and ends the status handling without an
                        // error.
                        13 -> {
                            Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                            return@handled
                        }
                    }
                } else {
                    Log.v(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                }
                Log.e(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""), info)
                val errorCode = BaseErrorCode.UNEXPECTED_RESPONSE
                val message = String.format(MslAppDependencies.xorDecode(""), info)
                // The status object is formatted into the message so that the caller sees the
                // unexpected response.
                throw MslException(errorCode, message)
            }
        }

        val timeKey = MslAppDependencies.xorDecode("")
        // Reached only when no early return happened and no status error was thrown. The server
        // time is read as seconds.
        if (response.map.containsKey(timeKey)) {
            val serverSeconds = response.getLong(MslAppDependencies.xorDecode(""))
            Log.d(
                MslAppDependencies.xorDecode(""),
                "${MslAppDependencies.xorDecode("")}$serverSeconds${MslAppDependencies.xorDecode("")}$elapsed"
            )
            val context = androidContext
            // Server time, corrected by half the round trip
            ClockOffsetHelper.offsetMillis = elapsed / 2 + serverSeconds * 1000
            // The local wall-clock time is captured right after the offset, so that the saved pair
            // refers to the same moment. Both values are then written to preferences.
            ClockOffsetHelper.baseTimeMillis = System.currentTimeMillis()
            val serverTime = ClockOffsetHelper.offsetMillis
            PreferenceUtils.putLong(context, MslAppDependencies.xorDecode(""), serverTime)
            val localTime = ClockOffsetHelper.baseTimeMillis
            PreferenceUtils.putLong(context, MslAppDependencies.xorDecode(""), localTime)
            if (Log.debugEnabled) {
                Log.d(
                    MslAppDependencies.xorDecode(""),
                    MslAppDependencies.xorDecode(""),
                    ClockOffsetHelper.baseTimeMillis,
                    ClockOffsetHelper.offsetMillis
                )
            }
        }
        return result
    }

    /**
     * Three groups of codes are each reported to the status reporter and given a fixed status.
     * Code 207007 is reported without the exception, while 204042 and 207014 share a single
     * status. Any other code returns null, which doInit treats as not failing.
     */
    override fun mapError(e: MslErrorException): ErrorStatus? {
        val code = e.a
        when {
            StatusStatics.matches(code, 207007) -> {
                Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                (statusReporter as ErrorCallback).reportError(StatusCode.MSL_ERROR_207007, null)
                return StatusConstants.BUILDER
            }
            StatusStatics.matches(code, 204042) || StatusStatics.matches(code, 207014) -> {
                Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                (statusReporter as ErrorCallback).reportError(StatusCode.MSL_ERROR_204042, e)
                return StatusConstants.RANDOM
            }
            StatusStatics.matches(code, 207004) -> {
                Log.d(MslAppDependencies.xorDecode(""), MslAppDependencies.xorDecode(""))
                (statusReporter as ErrorCallback).reportError(StatusCode.MSL_ERROR_207004, e)
                return StatusConstants.TRACE
            }
            else -> return null
        }
    }

    /**
     * The cast throws ClassCastException for a Status that is not a StatusBase. The event carries
     * the numeric code as text, the code's name and the stack trace of e. In doInit, the message
     * is always the BelnoLorAgentImpl session id.
     */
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
        /**
         * Builds the back-off with default settings. It is called once, when the agent's backoff
         * field is initialised.
         */
        private fun createBackoff(): ExponentialBackoff = ExponentialBackoff()
    }
}
