/*
 * All three settable fields are volatile, so a value set on one thread is seen by readers on other
 * threads, and all of them start null. sessionState is one SessionState for the whole life of the
 * object.
 */
package session

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import config.RequestConfig

/** What the platform's API agent sets up for the session: the user agent and how requests are made. */
class ClientState {

    @Volatile
    var userAgent: UserAgent? = null

    val sessionState = SessionState()

    /** The session's GraphQL repository and request settings, once the user agent is up. */
    class SessionState {
        @Volatile
        var graphQLRepository: GraphQLRepository? = null

        @Volatile
        var client: RequestConfig? = null
    }
}
