/*
 * Models a page fetch outcome: either a success holding the page, or an error.
 */
package com.netflix.games.discovery.network

import app.graphql.model.ContentFragmentData
import status.ResultStatus

sealed interface DiscoveryPageResult {
    data class SuccessPageResult(
        val page: ContentFragmentData,
    ) : DiscoveryPageResult {
        /**
         * Fixed at SUCCESS and declared outside the constructor, so equals, copy and toString
         * ignore it.
         */
        val status: ResultStatus = ResultStatus.SUCCESS
    }

    data class ErrorPageResult(
        val status: ResultStatus,
        val errorMessage: String? = null,
        val page: ContentFragmentData? = null,
    ) : DiscoveryPageResult
}
