package app.graphql

import app.zenvadex.SyncStatus
import app.alrenex.ZenvaDexLogger
import app.alrenex.ZenvaDexSink
import app.graphql.model2.ProfileQuery
import app.graphql.types.ObjectTypeDataCell
import app.graphql.types.ObjectTypeOneInterfaceSixth
import app.graphql.types.ObjectTypeWithComment
import com.apollographql.apollo3.api.ApolloResponse
import com.netflix.mediaclient.service.user.UserAgent
import kotlin.coroutines.cancellation.CancellationException

class ProfileLoader(
    val profileId: String,
    val userAgent: UserAgent,
    val requestId: String,
    val config: ZenvaDexSink
) {
    suspend fun fetchData(): ProfileIdentity {
        val response = try {
            userAgent.graphQLRepository.a(
                ProfileQuery(profileId),
                requestId = requestId
            ) as ApolloResponse<ProfileQuery.Data>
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
            return buildResult(status, e.message)
        }

        return try {
            resultFor(response.data?.cell)
        } catch (e: Exception) {
            val status = alrenex.ConfigHolder.DEFAULT.classifyError(e)
            alrenex.ConfigHolder.DEFAULT.logError(
                e.message,
                status,
                (config as ZenvaDexLogger).getSessionId(),
                e
            )
            return buildResult(status, e.message)
        }
    }

    fun buildResult(status: SyncStatus, message: String?) =
        alrenex.ConfigHolder.DEFAULT.createResponse(
            profileId,
            requestId,
            status,
            null,
            message
        )

    fun resultFor(cell: ProfileQuery.Cell?): ProfileIdentity {
        if (cell == null) return buildResult(SyncStatus.UNEXPECTED_RESPONSE, null)
        return when (cell.__typename) {
            ObjectTypeDataCell.type.name ->
                ProfileIdentity(
                    SyncStatus.SUCCESS,
                    profileId,
                    cell.onDataCell?.value?.payload?.name,
                    cell.onDataCell?.value?.payload?.metadata?.base64Data,
                    null,
                    requestId,
                    cell.onDataCell?.value?.payload?.value?.toString()
                )

            ObjectTypeWithComment.type.name -> buildResult(SyncStatus.NO_RESULT, null)
            ObjectTypeOneInterfaceSixth.schemaType.name -> buildResult(SyncStatus.ERROR_MESSAGE, cell.onError?.message)
            else -> buildResult(SyncStatus.UNEXPECTED_RESPONSE, null)
        }
    }
}
