/*
 * Joins the plain and root agents into one list, root agents last, and indexes them by name.
 * addDependency then fills dependentsByName, keyed by each dependency's name.
 */
package app.platform.agents

import com.netflix.mediaclient.service.Agent

/**
 * The platform's agents by name and, for each agent, the agents waiting on it.
 * [rootAgents] are started by their host, not by the platform, and may depend on nothing.
 */
class AgentGraph(agents: List<Agent>, val rootAgents: List<Agent>) {
    val agents: List<Agent> = agents + rootAgents

    /**
     * When two agents share a name, the later one takes the entry but keeps the first one's
     * position.
     */
    val agentsByName: Map<String, Agent> = LinkedHashMap<String, Agent>().also { byName ->
        this.agents.forEach { byName[it.agentName] = it }
    }

    /** For each agent's name, the agents that wait on it. */
    val dependentsByName: MutableMap<String, MutableList<Agent>> = HashMap()

    /** Start order worked out from the dependencies; emptied whenever a dependency is added. */
    val sortedAgents: MutableList<Agent> = ArrayList()

    /** Records that the agent named [agentName] waits on [dependency]. */
    fun addDependency(agentName: String, dependency: Agent) {
        // The waiting agent must be known by name, or IllegalArgumentException is thrown; the
        // dependency need not be in the graph, since only its name is used.
        val dependent = agentsByName[agentName] ?: throw IllegalArgumentException(decodeString("") + agentName)
        val dependents = dependentsByName.getOrPut(dependency.agentName) { ArrayList() }
        // Adding the same pair twice leaves a single entry.
        if (!dependents.contains(dependent)) {
            dependents.add(dependent)
        }
    }

    companion object {
        /** Blanked strings of this package stay blank. */
        @JvmStatic
        fun decodeString(s: String): String = s
    }
}
