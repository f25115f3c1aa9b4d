/*
 * Fetches one page of data. The shared factory builds the request from imageKey, and that request
 * is sent with the page index and the RequestConfig inputs under datastoreId. The whole response
 * data is returned.
 */
package app.pinot.details

import app.graphql.model2.ItemList
import app.graphql.model2.WriterData
import config.RequestConfig
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class PageDataFetcher(val repository: GraphQLRepository, val provider: RequestConfig, val imageKey: String,
    val pageIndex: String?, val datastoreId: String?) {

    companion object {
        /**
         * One factory serves all fetchers; it is created when PageDataFetcher loads, which also
         * makes PageRequestFactory set its tag.
         */
        val requestFactory = PageRequestFactory()
    }

    suspend fun fetchPageData(): ItemList {
        val request = PageRequestFactory.createRequestFor(requestFactory, imageKey)
        val variables = WriterData(data = request, page_index = pageIndex, type = provider.artworkInput(), value = provider.imageInput())

        val response = repository.execute(variables, datastoreId)
        return response.data ?: throw ApolloException(FetchContinuation.decodeString(""))
    }
}
