/*
 * Runs one mutation through the GraphQL repository and turns the response into a NetflixResult.
 * Data with no errors is success; anything else is reported to the listener and returned as an
 * error.
 */
package app.graphql

import app.graphql.model2.VoidMutation
import app.logout.RequestFailureListener
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlin.coroutines.cancellation.CancellationException
import com.netflix.games.errors.ErrorCodes

/**
 * Asks the service for a player authorization code (the code mutation); a failure is told to [listener]
 * and comes back as an error: -7 when the network failed, -1 otherwise.
 */
class GraphQLRequest(
    private val repository: GraphQLRepository,
    private val listener: RequestFailureListener,
) {
    suspend fun execute(): NetflixResult<String> {
        return try {
            val response = repository.mutate(VoidMutation())
            val code = response.data?.name
            // A response that has both data and errors is still a failure, so partial data never
            // counts as a code.
            if (code != null && !response.hasErrors()) {
                NetflixResult.withData(code)
            } else {
                val error = response.errors?.firstOrNull()
                // The error type is read from the first error's extensions; it is null when the
                // response has no errors or the key is absent.
                listener.logFailure(ErrorCodes.Common.INTERNAL, error?.extensions?.get(ERROR_TYPE)?.toString(), error?.message)
                NetflixResult.withError(ErrorCodes.Common.INTERNAL, error?.message)
            }
        } catch (e: ApolloNetworkException) {
            listener.logFailure(ErrorCodes.Common.NETWORK, e.javaClass.simpleName, e.message)
            NetflixResult.withError(ErrorCodes.Common.NETWORK, e.message)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            listener.logFailure(ErrorCodes.Common.INTERNAL, e.javaClass.simpleName, e.message)
            NetflixResult.withError(ErrorCodes.Common.INTERNAL, e.message)
        }
    }

    private companion object {
        // The extension key the service names an error's type under; blanked like this package's other names.
        val ERROR_TYPE: String = GraphqlStrings.decode("")
    }
}
