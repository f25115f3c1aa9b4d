/*
 * Records game stats, stores each in a local database and submits queued stats in batches for the
 * active profile; it also fetches aggregated stat values and reports every outcome to logging and
 * analytics. Recording runs on the single-thread executor: it inserts the stat, then queues a
 * retry pass on the handler thread, which submits batches and routes each result through
 * handleSubmitResult. Stats recorded with a callback are also kept in pendingStats with a timeout
 * task, so the callback receives exactly one result from a submit, a failure or cancelAllPending.
 * Callbacks are invoked through MainScope, and the profile check in profileError gates every
 * submission and fetch.
 */
package app.stats

import app.stats2.StatsAnalytics
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.HandlerThread
import androidx.annotation.VisibleForTesting
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.StatEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.StatsApi
import com.netflix.games.progression.stats.StatsException
import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.stats3.StatBatchFactory
import app.stats3.StatsClient
import crash.ErrorReporterProvider
import storage.QueryThrottler
import com.netflix.games.progression.stats.db.StatsDatabase

/**
 * Primary constructor, which takes the timeout, the database builder and the client factory as
 * parameters; the public constructor supplies production defaults for all three.
 */
class StatsSubmitter @VisibleForTesting internal constructor(
    private val analytics: StatsAnalytics,
    context: Context,
    platform: NetflixPlatform,
    private val timeoutMs: Long,
    databaseBuilder: ((Context, String) -> StatsDatabase)?,
    private val clientFactory: (UserAgent) -> StatsClient
) : StatsApi {

    /**
     * Uses a 30 second timeout, the default QueryThrottler construction and StatsClient as the
     * client factory.
     */
    constructor(analytics: StatsAnalytics, context: Context, platform: NetflixPlatform) : this(
        analytics,
        context,
        platform,
        timeoutMs = TimeUnit.SECONDS.toMillis(30L),
        databaseBuilder = null,
        clientFactory = ::StatsClient
    )

    /**
     * Set from outside; while it is null, profileError returns -2 and recording only logs or
     * reports an error.
     */
    var userAgent: UserAgent? = null
    var userStatusListener: UserStatusListener? = null
    private lateinit var networkCallback: NetworkCallback
    /**
     * Stats recorded with a callback, keyed by stat id and awaiting a result; entries are removed
     * by handleSubmitResult or cleared by cancelAllPending.
     */
    internal val pendingStats = ConcurrentHashMap<String, PendingStat>()
    /**
     * A single thread, so database inserts and deletes queued here run one at a time in submission
     * order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val database =
        if (databaseBuilder != null) QueryThrottler(context, analytics, databaseBuilder) else QueryThrottler(
            context,
            analytics
        )
    /**
     * Assigned in init from the looper of a dedicated HandlerThread; retry passes and aggregated
     * fetches run on that thread.
     */
    private val handler: VRAnchorPublic

    /**
     * Runs after the property initializers, so executor, database and pendingStats already exist
     * when the listeners that receive this instance are registered.
     */
    init {
        val platformListener = PlatformListener(this)
        platform.addListener(platformListener)
        val handlerThread = HandlerThread(StatTimeoutTask.decode(""))
        handlerThread.start()
        handler = VRAnchorPublic(handlerThread.looper, this)
        registerNetworkCallback(context)
    }

    private fun registerNetworkCallback(context: Context) {
        // Assigned before registration so the lateinit property is set when the system first calls
        // it.
        networkCallback = NetworkCallback(this)

        // Requests networks that have internet capability over Wi-Fi or cellular transport.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        val connectivityManager =
            context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    /**
     * Fails every stat still awaiting a callback with errorCode, cancels its timeout and queues
     * deletion of those stats from the database.
     */
    fun cancelAllPending(errorCode: Int) {
        Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode(""))

        val completed = ArrayList<Stat>()
        for (pending in pendingStats.values) {
            val stat = pending.stat
            Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode("") + stat)
            pending.timerTask.cancel()
            // Passes true so the completion event is logged as submitStatNow, which matches how
            // these stats were started.
            notifyResult(NetflixResult.withError(errorCode), stat, true, pending.callback)
            completed.add(stat)
        }

        pendingStats.clear()
        // Deletion runs on the executor, after any inserts that are already queued there.
        executor.submit { deleteStats(completed, this) }

        Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode(""))
    }

    /**
     * Removes any work queued under this profile token before posting a new retry pass for the
     * same profile, with time 0L.
     */
    fun scheduleRetry(userProfile: String) {
        handler.removeCallbacksAndMessages(userProfile)
        handler.postAtTime({ retryPendingStats(userProfile, this) }, userProfile, 0L)
    }

    /**
     * Logs a StatEventCompleted event; a null code is logged as 0, and a non-null code is also
     * written to the error log together with the stat name and its integer value.
     */
    fun logStatCompleted(code: Int?, stat: Stat, forceImmediateStat: Boolean) {
        Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode("") + stat)
        if (code != null) {
            Log.error(
                StatTimeoutTask.decode(""),
                StatTimeoutTask.decode("") + stat.name + StatTimeoutTask.decode("") + stat.value.toInt() +
                    StatTimeoutTask.decode("") + code
            )
        }

        val errorCode = code ?: 0
        val service = if (forceImmediateStat) StatsService.submitStatNow else StatsService.submitStat
        Logger.logEvent(
            StatEventCompleted(
                StatMapper.toItem(stat),
                service,
                stat.retryCount.toLong(),
                ErrorCodes.getErrorString(errorCode),
                analytics.sessionId
            )
        )
    }

    /**
     * Fire-and-forget recording: without an active profile the stat is only logged as completed
     * with an error; otherwise it is stored and a retry pass is queued, with no callback and no
     * timeout.
     */
    override fun recordStat(record: StatRecord) {
        Log.debug(
            StatTimeoutTask.decode(""),
            StatTimeoutTask.decode("") + record.name + StatTimeoutTask.decode("") + record.value + ')'
        )
        val userProfileId = userAgent?.currentProfileGuid
        // The stat is built even when there is no profile, so the started and completed events can
        // still describe it.
        val statEntry = StatMapper.toStat(record, userProfileId ?: StatTimeoutTask.decode(""))
        Logger.logEvent(
            StatEventStarted(StatMapper.toItem(statEntry), StatsService.submitStat, analytics.sessionId)
        )

        if (userProfileId == null) {
            logStatCompleted(profileError(null), statEntry, false)
            return
        }

        executor.submit { storeAndScheduleRetry(this, statEntry, userProfileId) }
    }

    /**
     * Like recordStat, but the callback receives a single result, and a timeout task is armed for
     * the stat.
     */
    override fun recordStatWithCallback(record: StatRecord, callback: Callback<Unit>) {
        Log.debug(
            StatTimeoutTask.decode(""),
            StatTimeoutTask.decode("") + record.name + StatTimeoutTask.decode("") + record.value + ')'
        )
        val userProfileId = userAgent?.currentProfileGuid
        val statEntry = StatMapper.toStat(record, userProfileId ?: StatTimeoutTask.decode(""))
        Logger.logEvent(
            StatEventStarted(StatMapper.toItem(statEntry), StatsService.submitStatNow, analytics.sessionId)
        )

        if (userProfileId == null) {
            // Cannot be null here: with no profile guid the check returns -2 when there is no user
            // agent, otherwise -3.
            val errorCode = profileError(null)!!
            notifyResult(NetflixResult.withError(errorCode), statEntry, true, callback)
            return
        }

        val timerTask = StatTimeoutTask(this, statEntry.id)
        // Each call creates its own Timer that fires the timeout task after timeoutMs, 30 seconds
        // by default.
        Timer(StatTimeoutTask.decode("")).schedule(timerTask, timeoutMs)
        // Registered before storage is queued, so a fast submit in handleSubmitResult already
        // finds the callback entry.
        pendingStats[statEntry.id] = PendingStat(callback, statEntry, timerTask)
        Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode("") + statEntry.id)

        executor.submit { storeAndScheduleRetry(this, statEntry, userProfileId) }
    }

    /**
     * Returns the error code for the current user state, or null when a profile is active
     * and matches [userProfileId] (if one is given).
     */
    fun profileError(userProfileId: String?): Int? {
        // Example: with a user agent whose current profile is A, passing B returns -4, while
        // passing A or null returns null.
        return when {
            userAgent == null -> -2
            userAgent!!.currentProfileGuid == null -> -3
            userProfileId != null && userAgent!!.currentProfileGuid != userProfileId -> -4
            else -> null
        }
    }

    /**
     * Fetches an aggregated value on the handler thread; the callback reference is shared by the
     * timeout task and the fetch, and the fetch clears it after delivering its result.
     */
    override fun fetchStat(reference: String, callback: Callback<String>) {
        val callbackRef = AtomicReference<Callback<String>?>(callback)
        Logger.logEvent(
            StatEventStarted(StatItem(reference, null, ""), StatsService.fetchAggregatedStat, analytics.sessionId)
        )

        val errorCode = profileError(null)
        if (errorCode != null) {
            val result = NetflixResult.withError<String>(errorCode)
            // A profile failure is delivered on the main scope, and analytics gets the idle
            // transition with that code; no timer or fetch is started.
            MainScope().launch { callback.onResult(result) }
            analytics.handleIdleTransition(reference, errorCode)
            return
        }

        val timer = Timer()
        val task = StatTimerTask(callbackRef, this, reference)
        timer.schedule(task, timeoutMs)

        try {
            // Queues a retry pass for the profile first, so stored stats are submitted ahead of
            // the fetch on the same thread; if the profile has become null since the check, the !!
            // throws and the catch only logs it.
            scheduleRetry(userAgent?.currentProfileGuid!!)
        } catch (error: Exception) {
            Log.warnWithArgs(
                StatTimeoutTask.decode(""),
                StatTimeoutTask.decode("") + reference,
                error
            )
        }

        handler.post { fetchAggregatedStat(this, reference, callbackRef, timer) }
    }

    /**
     * Writes the error to the log, to the handled-exception reporter and to an ErrorOccurred
     * analytics event of type statsApi.
     */
    fun reportError(errorCode: Int, error: Exception) {
        Log.error(
            StatTimeoutTask.decode(""),
            StatTimeoutTask.decode("") + errorCode + StatTimeoutTask.decode("") + error
        )
        error.printStackTrace()

        val errorReporter = ErrorReporterProvider.log()
        errorReporter.logHandledException(error)

        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.statsApi,
                ErrorDetails(ErrorCodes.getErrorString(errorCode), errorCode.toString(), null, Log.stackTraceOf(error), null),
                analytics.sessionId
            )
        )
    }

    fun insertStat(stat: Stat) {
        database.insert(stat)
        Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode("") + stat)
    }

    /**
     * Does nothing when the user agent or its profile list is null; otherwise it collects the
     * current profile guids and queues deletion of stats that belong to any other profile.
     */
    fun purgeRemovedProfiles() {
        Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode(""))
        userAgent?.allProfiles?.let {
            val validProfileIds = it.mapTo(mutableSetOf(), UserProfile::profileGuid)
            executor.submit { deleteStatsOfRemovedProfiles(this, validProfileIds) }
        }
    }

    /**
     * Delivers the result to the callback on the main scope when one is present, then logs
     * completion with the result's error code, or 0 on success.
     */
    @VisibleForTesting
    internal fun notifyResult(
        result: NetflixResult<Unit>,
        stat: Stat,
        forceImmediateStat: Boolean,
        callback: Callback<Unit>?
    ) {
        Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode("") + stat)
        if (callback != null) {
            MainScope().launch { callback.onResult(result) }
        } else {
            Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode("") + stat)
        }

        logStatCompleted(result.error?.code, stat, forceImmediateStat)
    }

    /**
     * Removes the stat from the database first; if nothing was removed, the stat was already
     * handled, so it returns without notifying, and no callback or completion event is produced
     * twice.
     */
    fun handleSubmitResult(result: NetflixResult<Unit>, stat: Stat) {
        val deletedRows = database.distinct(stat)
        if (deletedRows == 0) {
            Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode("") + stat + StatTimeoutTask.decode(""))
            return
        }

        Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode("") + stat + StatTimeoutTask.decode(""))

        val pendingStat = pendingStats.remove(stat.id)
        pendingStat?.timerTask?.cancel()

        // A result is replaced by the profile error when the stat's profile is no longer the
        // active one, for example after a profile switch while the batch was running.
        val userProfileError = profileError(stat.profileGuid)
        val finalResult = if (userProfileError != null) {
            NetflixResult.withError<Unit>(userProfileError)
        } else {
            result
        }

        // A pending entry means a callback was waiting, so the completion event uses
        // submitStatNow; otherwise it uses submitStat.
        notifyResult(finalResult, stat, pendingStat != null, pendingStat?.callback)
    }

    private companion object {
        /**
         * Runs on the executor and removes each stat with database.distinct, ignoring the returned
         * count.
         */
        fun deleteStats(
            stats: List<Stat>,
            submitter: StatsSubmitter
        ) {
            for (stat in stats) {
                Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode("") + stat + StatTimeoutTask.decode(""))
                submitter.database.distinct(stat)
            }
        }

        fun deleteStatsOfRemovedProfiles(
            submitter: StatsSubmitter,
            validProfileIds: Set<String>
        ) {
            // Gathers every stored stat whose profile id is missing from validProfileIds and
            // deletes them in one deleteAll call.
            val profileIds = submitter.database.profileIds()
            val removedStats = ArrayList<Stat>()

            for (profileId in profileIds) {
                if (!validProfileIds.contains(profileId)) {
                    val statsForUser = submitter.database.allStatsFor(profileId)
                    Log.debug(
                        StatTimeoutTask.decode(""),
                        StatTimeoutTask.decode("") + statsForUser.size + StatTimeoutTask.decode("") + profileId
                    )
                    removedStats.addAll(statsForUser)
                }
            }

            if (removedStats.isNotEmpty()) {
                submitter.database.deleteAll(removedStats)
                Log.debug(
                    StatTimeoutTask.decode(""),
                    StatTimeoutTask.decode("") + removedStats.size + StatTimeoutTask.decode("")
                )
            } else {
                Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode(""))
            }

            // Each purged stat is logged as completed with error -3, the code profileError uses
            // when there is no current profile.
            for (stat in removedStats) {
                Logger.logEvent(
                    StatEventCompleted(
                        StatMapper.toItem(stat),
                        StatsService.submitStat,
                        stat.retryCount.toLong(),
                        ErrorCodes.getErrorString(-3),
                        submitter.analytics.sessionId
                    )
                )
            }
        }

        /**
         * Runs on the executor: the insert finishes before the retry is queued, so the retry pass
         * can read the new row.
         */
        fun storeAndScheduleRetry(
            submitter: StatsSubmitter,
            stat: Stat,
            userProfile: String
        ) {
            submitter.insertStat(stat)
            submitter.scheduleRetry(userProfile)
        }

        /**
         * Runs on the handler thread and keeps submitting batches while this profile is still the
         * current one and stored stats remain; the list is reloaded after each batch.
         */
        fun retryPendingStats(userProfile: String, submitter: StatsSubmitter) {
            Log.debug(
                StatTimeoutTask.decode(""),
                StatTimeoutTask.decode("") + userProfile + StatTimeoutTask.decode("") +
                    submitter.userAgent?.currentProfileGuid
            )

            var pendingStats = submitter.database.pendingStatsFor(userProfile)
            while (submitter.userAgent?.currentProfileGuid == userProfile && pendingStats.isNotEmpty()) {
                try {
                    Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode("") + pendingStats.size)
                    // Results are matched to stats by index, so result i belongs to
                    // pendingStats[i].
                    StatBatchFactory
                        .create(submitter.userAgent!!, pendingStats, userProfile)
                        .createDelegate()
                        .forEachIndexed { i, result ->
                            submitter.handleSubmitResult(result, pendingStats[i])
                        }
                } catch (error: Exception) {
                    Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode("") + error)
                    // A StatsException provides its own code; any other exception maps to -1.
                    val statusCode = when (error) {
                        is StatsException -> error.errorCode
                        else -> -1
                    }

                    // Stats with a waiting callback always receive the error. For the others, -7
                    // leaves the stat stored, -8 marks it for retry when StatMapper.shouldRetry
                    // allows it, and any other code fails it through handleSubmitResult.
                    for (stat in pendingStats) {
                        val isPending = submitter.pendingStats[stat.id] != null
                        when {
                            !isPending && statusCode == -7 -> {
                                // Kept in the database for a later attempt
                            }
                            !isPending && statusCode == -8 && StatMapper.shouldRetry(stat) -> {
                                submitter.database.markForRetry(stat)
                            }

                            else -> submitter.handleSubmitResult(
                                NetflixResult.withError(statusCode),
                                stat
                            )
                        }
                    }
                    // Error -7 is not reported, and any failure ends this pass through the break.
                    if (statusCode != -7) {
                        submitter.reportError(statusCode, error)
                    }
                    break
                }

                pendingStats = submitter.database.pendingStatsFor(userProfile)
            }

            Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode(""))
        }

        /**
         * Downloads the value with a client built for the current user agent; any exception
         * becomes a -1 result and is reported.
         */
        fun fetchAggregatedStat(
            submitter: StatsSubmitter,
            reference: String,
            result: AtomicReference<Callback<String>?>,
            timer: Timer
        ) {
            Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode(""))

            val fetchResult = try {
                submitter.clientFactory.invoke(submitter.userAgent!!).download(reference)
            } catch (error: Exception) {
                Log.warnWithArgs(StatTimeoutTask.decode(""), StatTimeoutTask.decode("") + reference, error)
                submitter.reportError(-1, error)
                NetflixResult.withError<String>(-1)
            }

            // The callback is invoked only while the shared reference still holds it.
            val callback = result.get()
            if (callback != null) {
                MainScope().launch {
                    callback.onResult(fetchResult)
                }
            }

            // Clearing the reference and cancelling the timer end the timeout path for this fetch;
            // analytics then receives the result code, or 0 on success.
            result.set(null)
            timer.cancel()
            submitter.analytics.handleIdleTransition(reference, fetchResult.error?.code ?: 0)
            Log.debug(StatTimeoutTask.decode(""), StatTimeoutTask.decode(""))
        }
    }
}
