/*
 * Drives agent start-up. Each agent reports its status here on the main thread, and the handler
 * then either starts the agents that were waiting on it or, once every registered agent is ready,
 * tells the platform that initialization is done. platform.agentGraph supplies the waiting agents
 * through dependentsByName and the readiness set through agentsByName. An error status starts
 * every agent not yet started and passes the failure to platform.onInitialized. Each started agent
 * gets this handler as its host, so its own report returns here.
 */
package app.platform.agents

import app.network.StatusConstants
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.util.ThreadUtils

/**
 * Bridges [AgentBase] lifecycle callbacks to the platform's initialization flow.
 */
class AgentInitHandler(
    private val platform: NetflixPlatformImpl,
) : PlatformAgentHost {
    /**
     * Example: B depends only on A. A's OK report finds B in dependentsByName,
     * addDependencyResolved returns true and B is initialized; B's OK report then finds no
     * dependents, every agent is ready, and onInitialized(OK, null) fires. Completion is checked
     * only when an agent with no dependents reports.
     */
    override fun onAgentStatus(agent: Agent, status: Status) {
        // Graph reads and agent initialization here must happen on the main thread; the shown code
        // takes no lock.
        ThreadUtils.assertMainThread()

        if (status.isError()) {
            val agentName = agent.agentName
            Log.error(logTag, errorLogPrefix + agentName + errorLogInfix + status.getStatusCode())
            val graph = platform.agentGraph
            val dependents = graph.agents
            // Agents already started are skipped with a warning, so none is initialized twice;
            // each one not yet started must be an AgentBase, or the cast throws.
            for (dependent in dependents) {
                if (!dependent.isInitCalled()) {
                    (dependent as AgentBase).initialize(this)
                } else {
                    val dependentName = dependent.agentName
                    Log.warn(logTag, alreadyInitLogPrefix + dependentName + alreadyInitLogSuffix)
                }
            }
            agent.agentName
            // The platform gets the failing status and the agent that reported it, after the
            // remaining agents have been started.
            platform.onInitialized(status, agent)
        } else {
            Log.debug(logTag, successLogPrefix + agent.agentName)
            val graph = platform.agentGraph
            val agentName = agent.agentName
            // An agent with no name cannot be looked up, so it is treated as having no dependents
            // and goes on to the readiness check.
            val dependents: List<Agent> = if (agentName == null) {
                emptyList()
            } else {
                graph.dependentsByName[agentName] ?: emptyList()
            }
            if (dependents.isEmpty()) {
                Log.debug(logTag, noDependentsLogPrefix + agent.agentName + noDependentsLogSuffix)
                // Initialization finishes only once every registered agent is ready.
                for (registered in platform.agentGraph.agentsByName.values) {
                    // Returning here leaves completion to a later report from another agent.
                    if (!registered.isReady()) {
                        return
                    }
                }
                // Milliseconds since platform.startTimeMillis, used only for the log line.
                val elapsed = System.currentTimeMillis() - platform.startTimeMillis
                Log.debug(logTag, elapsedLogPrefix + elapsed + elapsedLogSuffix)
                platform.onInitialized(StatusConstants.OK, null)
            } else {
                Log.debug(
                    logTag,
                    dependentsLogPrefix + agent.agentName + dependentsLogInfix + dependents.size + dependentsLogSuffix,
                )
                for (dependent in dependents) {
                    // A dependent starts only when addDependencyResolved returns true for this
                    // agent's name; otherwise it waits for another agent's report.
                    if (dependent.addDependencyResolved(agent.agentName)) {
                        Log.debug(logTag, dependencyResolvedLogPrefix + dependent.agentName)
                        (dependent as AgentBase).initialize(this)
                    }
                }
            }
        }
    }
    companion object {
        private lateinit var dependentsLogSuffix: String
        private lateinit var agentGraphPropertyName: String
        private lateinit var dependentsLogPrefix: String
        private lateinit var noDependentsLogPrefix: String
        private lateinit var statusParamName: String
        private lateinit var agentsExpressionName: String
        private lateinit var dependencyResolvedLogPrefix: String
        private lateinit var agentParamName: String
        private lateinit var alreadyInitLogSuffix: String
        private lateinit var errorLogPrefix: String
        private lateinit var errorLogInfix: String
        private lateinit var logTag: String
        private lateinit var successLogPrefix: String
        private lateinit var okStatusExpressionName: String
        private lateinit var noDependentsLogSuffix: String
        private lateinit var agentCastMessage: String
        private lateinit var dependentsExpressionName: String
        private lateinit var alreadyInitLogPrefix: String
        private lateinit var elapsedLogPrefix: String
        private lateinit var elapsedLogSuffix: String
        private lateinit var dependentsLogInfix: String
        /**
         * The companion init block runs this on first use, so onAgentStatus never reads an unset
         * lateinit. Passing true repeats the assignments.
         */
        @JvmStatic
        fun initStrings(ipcAuth: Boolean) {
            if (ipcAuth) initStrings(false)
            dependentsLogSuffix = AgentGraph.decodeString("")
            agentGraphPropertyName = AgentGraph.decodeString("")
            dependentsLogPrefix = AgentGraph.decodeString("")
            noDependentsLogPrefix = AgentGraph.decodeString("")
            statusParamName = AgentGraph.decodeString("")
            agentsExpressionName = AgentGraph.decodeString("")
            dependencyResolvedLogPrefix = AgentGraph.decodeString("")
            agentParamName = AgentGraph.decodeString("")
            alreadyInitLogSuffix = AgentGraph.decodeString("")
            errorLogPrefix = AgentGraph.decodeString("")
            errorLogInfix = AgentGraph.decodeString("")
            logTag = AgentGraph.decodeString("")
            successLogPrefix = AgentGraph.decodeString("")
            okStatusExpressionName = AgentGraph.decodeString("")
            noDependentsLogSuffix = AgentGraph.decodeString("")
            agentCastMessage = AgentGraph.decodeString("")
            dependentsExpressionName = AgentGraph.decodeString("")
            alreadyInitLogPrefix = AgentGraph.decodeString("")
            elapsedLogPrefix = AgentGraph.decodeString("")
            elapsedLogSuffix = AgentGraph.decodeString("")
            dependentsLogInfix = AgentGraph.decodeString("")

        }
        init {
            initStrings(false)
        }
    }
}
