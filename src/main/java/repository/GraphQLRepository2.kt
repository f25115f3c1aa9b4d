/*
 * execute runs on the given dispatcher, or on the provider's dispatcher when none is given. It
 * builds a mutation or query call on the provider's client, adds the optional headers, sets
 * automatic persisted queries and suspends until the response arrives.
 */
package repository

import agent.AgentReadyHandler.Companion.decodeString
import app.network2.GraphqlClientProvider
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Runs GraphQL operations on the client that [clientProvider] builds: queries as queries, mutations as
 * mutations, with the profile and request id as headers that the network agent reads.
 */
class GraphQLRepository2(private val clientProvider: GraphqlClientProvider) : GraphQLRepository {

    override suspend fun <D : Operation.Data> execute(
        operation: Operation<D>,
        dispatcher: CoroutineDispatcher?,
        token: String?,
        enableAutoPersistedQueries: Boolean,
        requestId: String?,
    ): ApolloResponse<D> = withContext(dispatcher ?: clientProvider.dispatcher) {
        // The client is read from the provider on every call.
        val client = clientProvider.client
        // The branches give calls typed by Mutation.Data or Query.Data, and the unchecked cast
        // retypes them to the caller's D. Any other kind of operation, such as a subscription, is
        // refused with its name as the message.
        @Suppress("UNCHECKED_CAST")
        val call = when (operation) {
            is Mutation<*> -> client.mutation(operation as Mutation<Mutation.Data>)
            is Query<*> -> client.query(operation as Query<Query.Data>)
            else -> throw IllegalArgumentException(operation.name())
        } as ApolloCall<D>
        // A null or empty token or request id leaves its header out rather than sending a blank
        // value.
        if (!token.isNullOrEmpty()) {
            call.addHttpHeader(PROFILE_GUID_HEADER, token)
        }
        if (!requestId.isNullOrEmpty()) {
            call.addHttpHeader(REQUEST_ID_HEADER, requestId)
        }
        // The flag is applied either way, so false turns persisted queries off for this call.
        call.enableAutoPersistedQueries(enableAutoPersistedQueries).execute()
    }

    companion object {
        /** The header the network agent reads the profile from. */
        val PROFILE_GUID_HEADER = decodeString("")
        const val REQUEST_ID_HEADER = "X-Request-Id"
    }
}
