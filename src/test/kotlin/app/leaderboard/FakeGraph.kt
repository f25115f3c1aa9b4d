/*
 * Test doubles for the leaderboard tests. One is a GraphQL repository that records every operation
 * and answers through a function the caller gives. The other is a user agent proxy that exposes a
 * profile guid and that repository. Tests read the recorded operations to see which queries and
 * variables were sent.
 */
package app.leaderboard

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.benasher44.uuid.uuid4
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineDispatcher

/** Keeps each operation it is asked to run and answers with what [answer] makes of it. */
class RecordingRepository(private val answer: (Operation<*>) -> Operation.Data?) : GraphQLRepository {
    /**
     * Operations are kept in the order execute is called.
     */
    val asked = mutableListOf<Operation<*>>()

    @Suppress("UNCHECKED_CAST")
    override suspend fun <D : Operation.Data> execute(
        operation: Operation<D>,
        dispatcher: CoroutineDispatcher?,
        token: String?,
        enableAutoPersistedQueries: Boolean,
        requestId: String?,
    ): ApolloResponse<D> {
        // Locked because requests may run on several coroutines at once.
        synchronized(asked) { asked += operation }
        // A null from answer gives a response with null data. The cast is unchecked, so a wrong
        // data type fails only where the data is read.
        return ApolloResponse.Builder(operation, uuid4(), answer(operation) as D?).build()
    }
}

/** A user agent with the profile [profileGuid] whose GraphQL calls go to [repository]. */
fun userAgent(profileGuid: String?, repository: GraphQLRepository): UserAgent =
    Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        when (method.name) {
            "getCurrentProfileGuid" -> profileGuid
            "getGraphQLRepository" -> repository
            else -> null
        }
    } as UserAgent
