package unnamed

import app.platform.agents.ApiAgent
import agent.AgentHandle
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Access to the platform "agent".
 */
object PlatformAgentAccessor {
    // Key of the agent in the platform's agent map
    private val agentKey = MaxLineWidthLambda.decodeString("")

    /**
     * @return A handle for accessing the platform agent.
     * @throws NullPointerException If the agent is unavailable.
     */
    @JvmStatic
    fun getPlatformAgent(): AgentHandle {
        val platform = NetflixPlatformProvider.getNetflixPlatform()
        val agent = platform?.agentProvider?.agents?.get(agentKey)
        val apiAgent = agent as ApiAgent
        return AgentHandle(apiAgent.clientState)
    }
}
