/*
 * Bridges agent readiness to a coroutine. onReady looks up the FindEntryQuery agent in the ready
 * agent's registry and resumes with that agent's GraphQL repository. onFailed, or a missing agent,
 * resumes with an IllegalStateException instead.
 */
package app.notifications

import agent.FindEntryQuery
import app.platform.agents.AgentBase
import app.platform.agents.AgentRegistry
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Waits for the auth agent: once it is ready, resumes [continuation] with the network agent's GraphQL
 * repository; if it failed, with an error.
 */
internal class RegistrationListener(
  private val continuation: Continuation<GraphQLRepository>,
) : AgentReadyListener {
  override fun onReady(agent: Agent) {
    // Both casts assume an AgentBase whose registry is an AgentRegistry; otherwise a
    // ClassCastException escapes the callback and the continuation is not resumed.
    val registry = (agent as AgentBase).getAgentRegistry() as AgentRegistry
    val network = registry.findAgent(FindEntryQuery::class.java)
    if (network == null) {
      continuation.resumeWithException(IllegalStateException(StringDecoder.decode("")))
    } else {
      continuation.resume(network.getGraphQLRepository())
    }
  }

  override fun onFailed() {
    continuation.resumeWithException(IllegalStateException(StringDecoder.decode("")))
  }
}
