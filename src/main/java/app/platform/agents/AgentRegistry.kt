package app.platform.agents

import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.mediaclient.service.Agent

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

    val agentsByName: Map<String, Agent>
        get() = agents

    /** The first agent that is a [type], or null. */
    fun <T> findAgent(type: Class<T>): T? = allAgents.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

    fun getAgent(type: Class<*>): Agent? = allAgents.firstOrNull { type.isInstance(it) }

    fun getAgent(name: String): Agent? = agents[name]
}
