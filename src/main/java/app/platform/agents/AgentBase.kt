/*
 * The agent's monitor guards initCalled, status and the waiting listeners. status is written once,
 * by the first report to arrive. That report is always handled on the main thread, and waiting
 * listeners are called from a copy, outside the lock. A listener added after completion is told at
 * once, on the caller's own thread.
 */
package app.platform.agents

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Base of the platform's agents. The platform calls [initialize] once the agents named in [dependencies]
 * are ready; the agent does its work in [doInit] and reports the outcome with [initCompleted], which
 * tells the platform and every listener added with [addListener].
 */
abstract class AgentBase(
    @JvmField val context: PlatformClientContext,
    dependencies: List<*>,
    coroutineContext: CoroutineContext = Dispatchers.Main,
) : Agent, CoroutineScope {

    /**
     * Each element must be a String; any other element fails the cast with ClassCastException
     * during construction.
     */
    override val dependencies: List<String> = dependencies.map { it as String }

    override val coroutineContext: CoroutineContext = coroutineContext

    val androidContext: Context
        get() = context.getContext()

    private val mainHandler = Handler(Looper.getMainLooper())
    private val resolvedDependencies: MutableSet<String> = HashSet()
    private val listeners: MutableList<AgentReadyListener> = ArrayList()
    private var agentProvider: AgentProvider? = null
    private var host: PlatformAgentHost? = null
    private var initCalled = false
    private var status: Status? = null

    /** The agent's own start work; ends, now or later, in [initCompleted]. */
    protected abstract fun doInit()

    /** Gives the agent the registry it finds its dependencies in. */
    open fun attachTo(provider: AgentProvider) {
        agentProvider = provider
    }

    /**
     * Throws IllegalStateException until attachTo has run.
     */
    fun getAgentRegistry(): AgentProvider =
        agentProvider ?: throw IllegalStateException(AgentGraph.decodeString("") + agentName)

    /** Starts the agent once; [host] hears how it went. */
    fun initialize(host: PlatformAgentHost) {
        // This must run on the main thread, and only the first call stores the host and runs
        // doInit.
        ThreadUtils.assertMainThread()
        synchronized(this) {
            if (initCalled) {
                Log.warn(logTag, AgentGraph.decodeString("") + agentName)
                return
            }
            initCalled = true
            this.host = host
        }
        Log.debug(logTag, AgentGraph.decodeString("") + agentName)
        // doInit runs after the lock is released; if it reports on the main thread, the listeners
        // and the host hear before initialize returns.
        doInit()
    }

    /** Reports the outcome of [doInit]; from any thread, delivered on the main thread, once. */
    fun initCompleted(status: Status) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { initCompleted(status) }
            return
        }
        val waiting: List<AgentReadyListener>
        synchronized(this) {
            // Only the first status counts; a later one is logged and dropped.
            if (this.status != null) {
                Log.warn(logTag, AgentGraph.decodeString("") + agentName + status.getStatusCode())
                return
            }
            this.status = status
            // Copying and clearing the list under the lock means each waiting listener is told
            // exactly once, and the callbacks run without the monitor held.
            waiting = listeners.toList()
            listeners.clear()
        }
        waiting.forEach { notify(it, status) }
        // host is still null if the report arrives before initialize, and then only the listeners
        // hear.
        host?.onAgentStatus(this, status)
    }

    @Synchronized
    override fun isReady(): Boolean = status?.isSucceeded() == true

    @Synchronized
    override fun isInitCalled(): Boolean = initCalled

    @Synchronized
    override fun addDependencyResolved(agentName: String): Boolean {
        resolvedDependencies.add(agentName)
        // Returns true once every declared dependency has been reported: with dependencies a and
        // b, a gives false, then b gives true, and a repeated report stays true. With no
        // dependencies the first call already returns true.
        return resolvedDependencies.containsAll(dependencies)
    }

    override fun addListener(listener: AgentReadyListener) {
        val finished: Status?
        synchronized(this) {
            finished = status
            // Reading status and queueing the listener in one locked step means no listener can be
            // missed between status being set and the waiting list being copied.
            if (finished == null) {
                listeners.add(listener)
            }
        }
        if (finished != null) {
            notify(listener, finished)
        }
    }

    /** Frees what the agent holds; agents with resources override it. */
    open fun release() {
    }

    private fun notify(listener: AgentReadyListener, status: Status) {
        if (status.isSucceeded()) {
            listener.onReady(this)
        } else {
            listener.onFailed()
        }
    }

    private companion object {
        val logTag = AgentGraph.decodeString("")
    }
}
