/*
 * Runs one GraphQL request built from the language, the region and two RequestConfig inputs. It
 * then unwraps the nested response down to its section data and throws if any level along the way
 * is null.
 */
package app.pinot.details

import app.graphql.model.MediaFragmentData
import app.graphql.model2.FieldRecord
import config.RequestConfig
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class AssetFetcher(
    val repository: GraphQLRepository,
    val provider: RequestConfig,
    val cacheKey: String?,
    val region: String,
    val language: String?,
) {
    /**
     * Creating ErrorCodeStrings here makes that class set its tag once, when AssetFetcher is first
     * loaded.
     */
    companion object {
        init {
            ErrorCodeStrings()
        }
    }

    suspend fun fetchAsset(): MediaFragmentData {
        val variables = FieldRecord(lang = language, country = region,
            asset_type = provider.artworkInput(), value = provider.imageInput())

        val response = repository.execute(variables, cacheKey)
        return response.data?.payload?.namedItemData?.details?.pinotSectionData
            ?: throw ApolloException(FetchContinuation.decodeString(""))
    }
}
