package agent

import com.netflix.mediaclient.servicemgr.NetflixDataRequest

/** The network agent as the GraphQL engine sees it: it sends requests, or holds them until it is ready. */
interface AgentConfig {
    /** The requests held until the session is ready; they are sent then, or dropped if it fails. */
    val pendingRequests: MutableList<out NetflixDataRequest>

    /** Sends [request]; false when it is held or refused. */
    fun enqueueRequest(request: NetflixDataRequest?): Boolean
}
