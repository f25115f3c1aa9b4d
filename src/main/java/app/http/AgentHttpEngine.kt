/*
 * Adapts Apollo's suspending HttpEngine to the agent's request queue. Each call wraps the Apollo
 * request and its continuation in one message-layer request and suspends until that continuation
 * is resumed. Cancelling the coroutine cancels the queued request.
 */
package app.http

import agent.AgentConfig
import agent.AgentReadyHandler.Companion.decodeString
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

/**
 * Carries the Apollo client's HTTP requests over the network agent: each becomes a message-layer request on
 * the agent's queue, and its answer or error comes back to the client.
 */
class AgentHttpEngine(private val config: AgentConfig) : HttpEngine {

    override suspend fun execute(request: HttpRequest): HttpResponse = suspendCancellableCoroutine { continuation ->
        val volleyRequest = NetflixApolloMslVolleyRequest(request, continuation)
        continuation.invokeOnCancellation { volleyRequest.cancel() }
        // The call fails at once only if the queue refused the request, it is not already pending,
        // and the continuation is still active; the isActive check keeps a continuation that has
        // already ended from being resumed again.
        if (!config.enqueueRequest(volleyRequest) && !config.pendingRequests.contains(volleyRequest) && continuation.isActive) {
            continuation.resumeWithException(ApolloNetworkException(decodeString("")))
        }
    }

    /**
     * Nothing is released here; requests already queued are left as they are.
     */
    override fun dispose() {
    }
}
