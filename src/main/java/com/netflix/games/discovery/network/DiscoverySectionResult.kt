/*
 * Models a section fetch outcome: either a success with its article data, or an error.
 */
package com.netflix.games.discovery.network

import app.graphql.model.ArticleData
import status.ResultStatus

sealed interface DiscoverySectionResult {
    data class SuccessSectionResult(
        val section: ArticleData,
    ) : DiscoverySectionResult {
        val status: ResultStatus = ResultStatus.SUCCESS
    }

    /**
     * SectionFetcher leaves section null here and sets status to EMPTY, NETWORK_ERROR or ERROR.
     */
    data class ErrorSectionResult(
        val status: ResultStatus,
        val errorMessage: String? = null,
        val section: ArticleData? = null,
    ) : DiscoverySectionResult
}
