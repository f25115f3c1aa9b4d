/*
 * Fetches the root discovery page through a GraphQL repository and maps the reply to a
 * DiscoveryPageResult. fetchPage builds the query from a fixed 20, the request config's image
 * settings and a root component request, then sends it with sectionId.
 */
package com.netflix.games.discovery.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import config.RequestConfig
import app.graphql.model2.PageQueryVariables
import status.ResultStatus
import app.pinot.details.ComponentRequestBuilder

class PageFetcher(
    val sectionId: String?,
    val repository: GraphQLRepository,
    val requestConfig: RequestConfig,
) {
    companion object {
        private fun rootComponentRequest() = ComponentRequestBuilder.Companion.createRoot()
    }

    suspend fun fetchPage(): DiscoveryPageResult  {
        // Only the request itself is guarded; building the query is not.
        val query = PageQueryVariables(
            20,
            requestConfig.imageKeyPreferences(),
            requestConfig.predefinedImageCombinations(),
            rootComponentRequest(),
        )
        // A null anywhere along data.page.page.fragment yields an EMPTY error instead of throwing.
        return try {
            repository.query(
                query,
                sectionId,
            )
            .data
            ?.page
            ?.page
            ?.fragment
            ?.let { page ->
                DiscoveryPageResult.SuccessPageResult(page)
            } ?: DiscoveryPageResult.ErrorPageResult(status = ResultStatus.EMPTY)
        } catch (e: ApolloNetworkException) {
            DiscoveryPageResult.ErrorPageResult(
                status = ResultStatus.NETWORK_ERROR,
                errorMessage = e.message
            )
        } catch (e: ApolloException) {
            // Order matters: ApolloNetworkException is an ApolloException, so it is caught first
            // to get NETWORK_ERROR; other Apollo failures get ERROR, and non-Apollo exceptions
            // propagate.
            DiscoveryPageResult.ErrorPageResult(
                status = ResultStatus.ERROR,
                errorMessage = e.message
            )
        }
    }
}
