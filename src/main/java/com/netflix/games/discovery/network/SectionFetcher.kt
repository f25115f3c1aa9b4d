/*
 * Fetches one discovery section through a GraphQL repository and maps the reply to a
 * DiscoverySectionResult. fetchSection builds a query from categoryId, locale, a page size of 20
 * and the request config's image settings, sends it with sectionId, and takes
 * data.container._second as the section. Missing data yields EMPTY, and Apollo failures yield
 * NETWORK_ERROR or ERROR.
 */
package com.netflix.games.discovery.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import config.RequestConfig
import app.graphql.model.ArticleData
import app.graphql.model2.SectionQueryVariables
import status.ResultStatus

/**
 * Each constructor argument is stored in a public read-only property of the same name.
 */
class SectionFetcher(repository: GraphQLRepository, requestConfig: RequestConfig, sectionId: String?, categoryId: String, locale: String?) {
    val sectionId: String? = sectionId

    val categoryId: String = categoryId

    val locale: String? = locale

    val repository: GraphQLRepository = repository

    val requestConfig: RequestConfig = requestConfig

    companion object {}

    suspend fun fetchSection(): DiscoverySectionResult  {
        // Only the request itself is guarded; building the query is not.
        val query = SectionQueryVariables(
            categoryId = categoryId,
            locale = locale,
            pageSize = 20,
            imageKeyPreferenceList = requestConfig.imageKeyPreferences(),
            predefinedImageCombinations = requestConfig.predefinedImageCombinations(),
        )
        // A null container or _second gives an EMPTY error rather than an exception.
        return try {
            repository.query(
                query,
                sectionId,
            )
            .data
            ?.container
            ?._second
            ?.let { section: ArticleData ->
                DiscoverySectionResult.SuccessSectionResult(section)
            } ?: DiscoverySectionResult.ErrorSectionResult(status = ResultStatus.EMPTY)
        } catch (e: ApolloNetworkException) {
            DiscoverySectionResult.ErrorSectionResult(
                status = ResultStatus.NETWORK_ERROR,
                errorMessage = e.message
            )
        } catch (e: ApolloException) {
            // Reached only by Apollo failures other than network ones; any other exception
            // propagates out of fetchSection.
            DiscoverySectionResult.ErrorSectionResult(
                status = ResultStatus.ERROR,
                errorMessage = e.message
            )
        }
    }
}
