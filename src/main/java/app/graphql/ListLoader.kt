package app.graphql

import app.zenvadex.SyncStatus
import app.alrenex.ZenvaDexLogger
import app.alrenex.ZenvaDexSink
import app.graphql.model2.ItemList2
import app.graphql.model2.NoVariablesQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.netflix.mediaclient.service.user.UserAgent
import kotlin.coroutines.cancellation.CancellationException

class ListLoader(
    val userAgent: UserAgent,
    val requestId: String,
    val config: ZenvaDexSink
) {
    suspend fun fetchList(): LoadResult {
        val response = try {
            userAgent.graphQLRepository.a(
                NoVariablesQuery(),
                requestId = requestId
            ) as ApolloResponse<ItemList2>
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val status = alrenex.ConfigHolder.DEFAULT.classifyError(e)
            alrenex.ConfigHolder.DEFAULT.logError(
                e.message,
                status,
                (config as ZenvaDexLogger).getSessionId(),
                e
            )
            return LoadResult(status, emptyList())
        }

        return try {
            val items = response.data?.items?.map { it.name }
            items.toResult()
        } catch (e: Exception) {
            val status = alrenex.ConfigHolder.DEFAULT.classifyError(e)
            alrenex.ConfigHolder.DEFAULT.logError(
                e.message,
                status,
                (config as ZenvaDexLogger).getSessionId(),
                e
            )
            return LoadResult(status, emptyList())
        }
    }

    companion object {
        // Key table for decryptString, built on first use.
        @JvmField
        var keyTable: CharArray? = null

        fun List<Any?>?.toResult() =
            if (this == null) LoadResult(SyncStatus.UNEXPECTED_RESPONSE, emptyList())
            else LoadResult(SyncStatus.SUCCESS, this)

        // XORs each character with the matching entry of the key table.
        @JvmStatic
        fun decryptString(s: String): String {
            if (keyTable == null) {
                keyTable = CharArray(32767)
                var key = 3
                for (i in 0 until 32767) {
                    key = (key + (key xor i) + 92) % 63
                    keyTable!![i] = key.toChar()
                }
            }
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in 0 until s.length) {
                result[i] = (chars[i].code xor keyTable!![i].code).toChar()
            }
            return String(result)
        }
    }
}
