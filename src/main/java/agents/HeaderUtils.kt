/*
 * An agent with no work of its own: its init reports OK at once, so it is ready as soon as its
 * dependencies are.
 */
package agents

import app.network.StatusConstants
import app.platform.agents.AgentBase
import app.platform.agents.AgentGraph
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The platform's request-header agent: ready as soon as the agents it waits on are.
 */
class HeaderUtils(context: PlatformClientContext, dependencies: List<*>) : AgentBase(context, dependencies) {

    /**
     * The name comes from the agent graph's string decoder.
     */
    override val agentName: String = AgentGraph.decodeString("")

    override fun doInit() {
        initCompleted(StatusConstants.OK)
    }
}
