/*
 * Declares one full execute method and several shorthand entry points that all forward to it,
 * differing only in which arguments they fill.
 */
package com.netflix.nfgsdk.internal.graphql.api

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Runs GraphQL queries and mutations against the service. A call runs on [dispatcher] (the client's own when
 * null) and is made as the profile named by its token or profile GUID (the current one when null). Network
 * failures throw an ApolloException; GraphQL errors come back in the response.
 */
interface GraphQLRepository {
    suspend fun <D : Operation.Data> execute(
        operation: Operation<D>,
        dispatcher: CoroutineDispatcher? = null,
        token: String? = null,
        enableAutoPersistedQueries: Boolean = false,
        requestId: String? = null,
    ): ApolloResponse<D>

    /**
     * The profile GUID is passed as the third positional argument, which is the token. The
     * dispatcher is null, auto-persisted queries are off and there is no request id.
     */
    suspend fun <D : Operation.Data> execute(operation: Operation<D>, profileGuid: String?): ApolloResponse<D> =
        execute(operation, null, profileGuid)

    /**
     * Forwards every argument unchanged, so it behaves exactly like the full execute.
     */
    suspend fun <D : Operation.Data> a(
        operation: Operation<D>,
        dispatcher: CoroutineDispatcher? = null,
        token: String? = null,
        enableAutoPersistedQueries: Boolean = false,
        requestId: String? = null,
    ): ApolloResponse<D> = execute(operation, dispatcher, token, enableAutoPersistedQueries, requestId)

    /**
     * query and mutate let a dispatcher be chosen and send the profile GUID in the token slot,
     * like the two-argument execute.
     */
    suspend fun <D : Operation.Data> query(
        operation: Operation<D>,
        dispatcher: CoroutineDispatcher? = null,
        profileGuid: String? = null,
    ): ApolloResponse<D> = execute(operation, dispatcher, profileGuid)

    suspend fun <D : Operation.Data> query(operation: Operation<D>, profileGuid: String?): ApolloResponse<D> =
        execute(operation, null, profileGuid)

    suspend fun <D : Operation.Data> mutate(
        request: Operation<D>,
        dispatcher: CoroutineDispatcher? = null,
        profileGuid: String? = null,
    ): ApolloResponse<D> = execute(request, dispatcher, profileGuid)

    /**
     * runQuery and the two-argument query make the same call as the two-argument execute.
     */
    suspend fun <D : Operation.Data> runQuery(operation: Operation<D>, profileGuid: String?): ApolloResponse<D> =
        execute(operation, null, profileGuid)

    /**
     * All defaults apply: the client's dispatcher, the current profile, no persisted queries and
     * no request id.
     */
    suspend fun <D : Operation.Data> executeQuery(operation: Operation<D>): ApolloResponse<D> = execute(operation)
}
