/*
 * Runs CheckHandleAvailabilityQuery once and maps either the response or the failure to a
 * HandleRequestStatus. The server's alert is attached only when the handle is refused.
 */
package app.graphql.status

import app.handle.status.HandleRequestStatus
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import kotlin.coroutines.cancellation.CancellationException

/**
 * Asks the server whether [handle] is free for the current profile (the identity screen's availability
 * check) and tells how it went, as [SetHandleWorkflow] does for saving one.
 */
class CheckHandleAvailabilityWorkflow(private val userAgent: UserAgent, private val handle: String) {
    suspend fun execute(): CheckHandleAvailabilityRequest.Result = try {
        val response = userAgent.getGraphQLRepository().execute(CheckHandleAvailabilityQuery(handle))
        val errors = response.errors
        val data = response.data
        when {
            // Errors take precedence over data. When any error's extensions hold the marker entry
            // checked here, the input is reported invalid; otherwise the server is blamed. Neither
            // case passes on an alert.
            !errors.isNullOrEmpty() -> CheckHandleAvailabilityRequest.Result(
                if (errors.any { it.extensions?.get(StatusStringDecoder.decode("")) == StatusStringDecoder.decode("") })
                    HandleRequestStatus.INVALID_INPUT else HandleRequestStatus.SERVER_ERROR,
                null
            )
            data == null -> CheckHandleAvailabilityRequest.Result(HandleRequestStatus.UNKNOWN_ERROR, null)
            // Only an explicit true counts as available; false and null both fall through to
            // FAILED with the server's alert.
            data.isAvailable == true -> CheckHandleAvailabilityRequest.Result(HandleRequestStatus.SUCCESS, null)
            else -> CheckHandleAvailabilityRequest.Result(HandleRequestStatus.FAILED, data.alert)
        }
    } catch (e: ApolloNetworkException) {
        // Caught before the generic Exception clause, so that network failures are reported as
        // NO_NETWORK rather than UNKNOWN_ERROR.
        CheckHandleAvailabilityRequest.Result(HandleRequestStatus.NO_NETWORK, null)
    } catch (e: CancellationException) {
        // Rethrown ahead of the generic catch so that a cancelled coroutine stops instead of
        // reporting UNKNOWN_ERROR.
        throw e
    } catch (e: Exception) {
        CheckHandleAvailabilityRequest.Result(HandleRequestStatus.UNKNOWN_ERROR, null)
    }
}
