/*
 * Starts a set of agents in dependency order and reports one final result to listeners.
 * Construction attaches both agent lists to a shared registry and builds a dependency graph.
 * start() then validates the declared dependencies, posts a 90-second timeout on the main looper
 * and initializes the non-root agents that have no dependencies, passing a callback built on this
 * instance. The result arrives in onInitialized, which the timeout task calls with INIT_TIMEOUT.
 * It stores the state once, answers queued listeners with a user agent or a failure status, and
 * registers a connectivity receiver on success. Listeners added before that wait in a concurrent
 * set, and later ones are answered at once from the stored state.
 */
package com.netflix.mediaclient.service

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import app.platform.agents.AgentBase
import app.platform.agents.AgentGraph
import app.platform.agents.AgentInitHandler
import app.platform.agents.AgentProvider
import app.platform.agents.AgentRegistry
import app.storage.NgpStoreImpl
import app.platform.agents.PlatformContextHolder
import app.platform.agents.PlatformListener
import app.platform.agents.PlatformState
import app.platform.agents.PlatformStatusHandler
import app.platform.agents.PollReceiver
import app.clientlog.CachedEventSender
import app.clientlog.LogFlusher
import app.clientlog.LoggingAgent
import app.format.MessageTemplate
import app.network.StatusConstants
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.AppInitializer
import com.netflix.mediaclient.util.ConnectionUtils
import com.netflix.mediaclient.util.NetworkStateHolder
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class NetflixPlatformImpl(
    private val clientContext: PlatformClientContext,
    firstAgents: List<Agent>,
    secondAgents: List<Agent>
) : NetflixPlatform {

    /**
     * Set by the first onInitialized call only; it blocks repeated completion and tells
     * addListener whether to answer now or queue.
     */
    private val started = AtomicBoolean(false)
    /**
     * Stays NOT_INITIALIZED until onInitialized replaces it; isReady reads its status.
     */
    private var state: PlatformState = PlatformState(StatusConstants.NOT_INITIALIZED, null)
    /**
     * True from the start of start() until onInitialized resets it, so a second start call in
     * between returns early.
     */
    private val starting = AtomicBoolean(false)
    /**
     * A concurrent key set, so addListener and removeListener on other threads can change it while
     * onInitialized iterates it.
     */
    private val pendingListeners: MutableSet<PlatformListener> = ConcurrentHashMap.newKeySet()
    private val timeoutTask = Runnable { onTimeout() }

    private val agentCallback = AgentInitHandler(this)
    private val connectivityReceiver = PollReceiver(this)
    val networkReportTask = Runnable { reportNetworkState() }

    /**
     * Init blocks and property initializers run in declaration order, so this thread check runs
     * before the handler and registry are created.
     */
    init {
        ThreadUtils.assertMainThread()
    }

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The store is given the registry itself, so it can only be wired once the registry exists.
     */
    val agentProvider = AgentRegistry(clientContext, firstAgents).also { it.ngpStore = NgpStoreImpl(clientContext, it) }

    init {
        // This must stay below the agentProvider initializer; placed earlier it would run before
        // agentProvider is assigned.
        registerAgents(firstAgents, secondAgents)
    }

    val agentGraph: AgentGraph = AgentGraph(firstAgents, secondAgents)
    var startTimeMillis = 0L

    init {
        // onInitialized and reportNetworkState read this holder with !!, so it must be set before
        // either can run.
        PlatformContextHolder.set(clientContext)
        AppInitializer.initialize(clientContext.getContext())
    }

    @Synchronized
    override fun start() {
        // 90000 ms; the final log divides by 1000 and reports 90 seconds.
        val initTimeoutMillis = 90000L
        val logTag = decodeString("")
        // The atomic claim means only one caller proceeds. After completion starting is false
        // again but started is true, so a repeat call stops at the next check.
        if (starting.getAndSet(true)) {
            Log.info(logTag, decodeString(""))
            return
        }
        if (started.get()) {
            Log.warn(logTag, decodeString(""))
            return
        }
        Log.info(logTag, decodeString(""))
        startTimeMillis = System.currentTimeMillis()
        // Root agents must declare no dependencies; any that do abort startup.
        agentGraph.rootAgents.forEach { rootAgent ->
            if (rootAgent.dependencies.isNotEmpty()) {
                throw IllegalArgumentException(decodeString(""))
            }
        }
        // For each agent, a dependency naming the agent itself (compared case-insensitively) or
        // naming an unregistered agent throws. Each valid one is added as a graph edge, and
        // sortedAgents is cleared after every edge.
        agentGraph.agentsByName.values.forEach { agent ->
            val agentName = agent.agentName
            if (agent.dependencies.isEmpty()) {
                Log.debugFormat(logTag, decodeString(""), agentName)
            } else {
                agent.dependencies.forEach { dependency ->
                    if (agentName.equals(dependency, ignoreCase = true)) {
                        throw IllegalArgumentException(decodeString(""))
                    }
                    val dependencyAgent = agentGraph.agentsByName[dependency]
                        ?: throw IllegalArgumentException(decodeString("") + agent.agentName + decodeString("") + dependency + decodeString(""))
                    agentGraph.addDependency(agentName, dependencyAgent)
                    agentGraph.sortedAgents.clear()
                }
            }
        }
        // The timeout is posted before the empty check below, so if that check throws, the timeout
        // still fires and calls onInitialized.
        mainHandler.postDelayed(timeoutTask, initTimeoutMillis)
        // Only non-root agents with no dependencies start here. For example, with roots {A}, B
        // with none and C depending on B, only B is initialized.
        val noDependencyAgents = agentGraph.agentsByName.values.filter { agent ->
            !agentGraph.rootAgents.contains(agent) && agent.dependencies.isEmpty()
        }
        if (noDependencyAgents.isEmpty()) {
            throw IllegalArgumentException(decodeString(""))
        }
        noDependencyAgents.forEach { agent ->
            (agent as AgentBase).initialize(agentCallback)
        }
        Log.info(logTag, decodeString("") + initTimeoutMillis / 1000 + decodeString(""))
    }

    @Synchronized
    fun onInitialized(status: Status, agent: Agent?) {
        // The timeout reaches this method through mainHandler, so it also passes the thread check.
        ThreadUtils.assertMainThread()
        starting.set(false)
        if (status.isSucceeded()) {
            PlatformContextHolder.get()!!.getContext()
                .registerReceiver(connectivityReceiver, IntentFilter(decodeString("")))
        }
        // Only the first call records state and notifies; later calls log and return.
        if (started.getAndSet(true)) {
            Log.warn(decodeString(""), decodeString(""))
            return
        }
        state = PlatformState(status, agent)
        // Cancels the pending timeout so it cannot deliver INIT_TIMEOUT after a real result.
        mainHandler.removeCallbacks(timeoutTask)
        Log.debug(decodeString(""), decodeString(""))
        pendingListeners.forEach { listener ->
            if (status.isSucceeded()) {
                // On success, each queued listener gets the registry's UserAgent; a registry
                // without one throws.
                listener.onUserAgent(agentProvider.findAgent(UserAgent::class.java)
                    ?: throw IllegalArgumentException(decodeString("")))
            } else {
                listener.onStatus(status)
            }
        }
        // Cleared so no listener is notified twice; once started is true, addListener answers
        // directly.
        pendingListeners.clear()
        // Errors are logged with type drm, the status code's value and name, and the session id,
        // which is null when no platform or agent supplies one.
        if (status.isError()) {
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.drm,
                    ErrorDetails(
                        status.getStatusCode().value.toString(),
                        status.getStatusCode().name,
                        null,
                        Log.stackTraceOf(null as Throwable?),
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )
        }
        PlatformStatusHandler.handleStatus(clientContext.getContext(), status)
        MessageTemplate.Companion.format()
    }

    /**
     * When completion has happened, the listener is answered synchronously on the caller's thread
     * from the stored state; otherwise it is queued.
     */
    override fun addListener(listener: PlatformListener) {
        val message = decodeString("") + listener.hashCode()
        val tag = decodeString("")
        Log.info(tag, message)
        if (started.get()) {
            if (state.status.isSucceeded()) {
                listener.onUserAgent(agentProvider.findAgent(UserAgent::class.java)
                    ?: throw IllegalArgumentException(decodeString("")))
            } else {
                listener.onStatus(state.status)
            }
        } else {
            pendingListeners.add(listener)
        }
    }

    /**
     * Only queued listeners can be removed, so after completion this returns false because the set
     * was cleared.
     */
    override fun removeListener(listener: PlatformListener): Boolean {
        val message = decodeString("") + listener.hashCode()
        val tag = decodeString("")
        Log.info(tag, message)
        return pendingListeners.remove(listener)
    }

    fun registerAgents(firstAgents: List<Agent>, secondAgents: List<Agent>) {
        firstAgents.forEach { agent ->
            (agent as AgentBase).attachTo(agentProvider)
        }
        secondAgents.forEach { agent ->
            (agent as AgentBase).attachTo(agentProvider)
        }
    }

    override fun getAgentRegistry(): AgentProvider {
        return agentProvider
    }

    /**
     * Runs on the main looper through mainHandler, 90 seconds after start unless onInitialized
     * removed it first.
     */
    private fun onTimeout() {
        Log.debug(decodeString(""), decodeString(""))
        onInitialized(StatusConstants.INIT_TIMEOUT, null)
    }

    /**
     * Looks up the active network, catching and logging a SecurityException. If the registered
     * LoggingAgent is ready, its sender has a store and the device is connected, it snapshots the
     * cached events and logs how many there are. While the agent is ready, it also updates the
     * connection tracker with the sender's context.
     */
    private fun reportNetworkState() {
        var networkInfo: NetworkInfo? = null
        val tag = decodeString("")
        Log.info(tag, decodeString(""))
        val context: Context? = PlatformContextHolder.get()!!.getContext()
        // A null context or a missing service leaves the manager null, which skips the network
        // lookup.
        val connectivityManager: ConnectivityManager? = context?.applicationContext?.getSystemService(decodeString("")) as ConnectivityManager?
        if (connectivityManager != null) {
            try {
                networkInfo = connectivityManager.activeNetworkInfo
            } catch (exception: SecurityException) {
                val errorMessage = decodeString("")
                Log.warnWithArgs(decodeString(""), errorMessage, exception)
            }
        }
        if (networkInfo != null) {
            networkInfo.type
            NetworkStateHolder
        }
        // Throws if no LoggingAgent is registered.
        val loggingAgent = agentProvider.findAgent(LoggingAgent::class.java)!!
        if ((loggingAgent as AgentBase).isReady()) {
            val sender: CachedEventSender = (loggingAgent as LogFlusher).sender
            if (sender.store != null && ConnectionUtils.isConnected(sender.context)) {
                val flusherTag = decodeString("")
                val flusherMessage = decodeString("")
                Log.debug(flusherTag, flusherMessage)
                val cacheCopy = sender.store!!.let { diskCache ->
                    synchronized(diskCache) {
                        diskCache.entries.values.toTypedArray()
                    }
                }
                if (cacheCopy != null || cacheCopy.size > 0) {
                    sender.loggerConfig
                    val logMessage = decodeString("")
                    val count = cacheCopy.size
                    Log.debugFormat(flusherTag, logMessage, count)
                }
            }
            app.clientlog.ConnectionTracker.updateConnectionContext(sender.context)
        }
    }

    /**
     * True only after onInitialized has stored a succeeded status.
     */
    @Synchronized
    override fun isReady(): Boolean {
        return state.status.isSucceeded()
    }

    companion object {
        @JvmField
        var keyTable: CharArray? = null

        // Builds the key table on first use, then XORs each character against it.
        @JvmStatic
        fun decodeString(s: String): String {
            var i = 0
            if (keyTable == null) {
                keyTable = CharArray(32767)
                var seed = 3
                for (index in 0 until 32767) {
                    seed = (seed + (seed xor index) + 88) % 63
                    keyTable!![index] = seed.toChar()
                }
            }
            // decoded starts as zeros, so each output character equals the input character XORed
            // with the table entry at the same index. Inputs longer than 32767 characters run past
            // the table.
            val decoded = CharArray(s.length)
            val encoded = s.toCharArray()
            while (i < s.length) {
                decoded[i] = (decoded[i].code + (encoded[i].code xor keyTable!![i].code)).toChar()
                i++
            }
            return String(decoded)
        }
    }
}
