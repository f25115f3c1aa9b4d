/*
 * Builds the agent lookup from one list and keeps two views of it: a list searched by type, where
 * every agent stays, and a name map in which a later agent replaces an earlier one of the same
 * name. Construction also registers the activity tracker on the application and creates the login
 * events on this registry. ngpStore must be assigned before any of its getters is read.
 */
package app.platform.agents

import android.app.Application
import app.network.ActivityTracker
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.mediaclient.service.Agent
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * The platform's agents, found by type or by name.
 */
class AgentRegistry(
    val clientContext: PlatformClientContext,
    agents: List<Agent>,
) : AgentProvider {
    /** Every agent, in the order given; found by type even where names coincide. */
    private val allAgents: List<Agent> = agents.toList()

    /** The agents by name, in the order given. */
    val agents: Map<String, Agent> = LinkedHashMap<String, Agent>().also { byName ->
        agents.forEach { byName[it.agentName] = it }
    }

    /**
     * Another name for agents; it returns the same map, not a copy.
     */
    val agentsByName: Map<String, Agent>
        get() = agents

    /** Follows the game's activities; registered on the application so it sees each one. */
    @JvmField
    val activityTracker = ActivityTracker(clientContext).also {
        (clientContext.getContext().applicationContext as? Application)?.registerActivityLifecycleCallbacks(it)
    }

    /** For Java callers that read the tracker through a getter (the event cache). */
    fun getActivityTracker(): ActivityTracker = activityTracker

    /** The same tracker, under the name the player-access manager reads. */
    fun activityMonitor(): ActivityTracker = activityTracker

    /** Sign-in and sign-out, for the player-access manager. */
    val loginEvents = LoginEvents(this)

    /** The store the games on the device share; the platform sets it once the registry is built. */
    lateinit var ngpStore: NgpStoreApi

    /**
     * Reading this, or storeApi, before ngpStore is assigned throws
     * UninitializedPropertyAccessException.
     */
    val ngpStoreApi: NgpStoreApi
        get() = ngpStore

    val storeApi: NgpStoreApi
        get() = ngpStore

    /** The first agent that is a [type], or null. */
    fun <T> getService(type: Class<T>): T? = findAgent(type)

    /** The first agent that is a [type], or null. */
    fun <T> findAgent(type: Class<T>): T? = allAgents.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

    /**
     * Same search as findAgent, but the agent comes back untyped; with two agents of the type, the
     * one earlier in the given list wins.
     */
    fun getAgent(type: Class<*>): Agent? = allAgents.firstOrNull { type.isInstance(it) }

    /**
     * Names are looked up in the map, so with duplicate names this returns the last agent given
     * under that name, while the type lookups still see every one.
     */
    fun getAgent(name: String): Agent? = agents[name]

    /** The agent of that name, if it is a [T]. */
    @JvmName("getAgentOfType")
    inline fun <reified T : Agent> getAgent(name: String): T? = agents[name] as? T
}
