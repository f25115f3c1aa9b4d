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
    private val agents: List<Agent> = agents.toList()

    val agentsByName: Map<String, Agent> = this.agents.associateBy { it.agentName }

    /** The first agent that is a [type], or null. */
    fun <T> findAgent(type: Class<T>): T? = agents.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

    fun getAgent(type: Class<*>): Agent? = agents.firstOrNull { type.isInstance(it) }

    fun getAgent(name: String): Agent? = agentsByName[name]
}
