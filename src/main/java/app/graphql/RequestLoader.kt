package app.graphql

import app.zenvadex.SyncStatus
import app.alrenex.ZenvaDexLogger
import app.alrenex.ZenvaDexSink
import app.graphql.model2.RequestQuery
import app.graphql.types.ObjectTypeDefsMuTwo
import app.graphql.types.ObjectTypeError
import app.graphql.types.ObjectTypeOneInterface
import app.graphql.types.ObjectTypeOneInterfaceSixth
import app.graphql.types.ObjectTypePlatformRestricted
import app.graphql.types.ObjectTypeSaveSlotConflict
import com.apollographql.apollo3.api.ApolloResponse
import com.netflix.mediaclient.service.user.UserAgent
import kotlin.coroutines.cancellation.CancellationException

class RequestLoader(
    val profileId: String,
    val token: String?,
    val requestId: String,
    val locale: String,
    val userAgent: UserAgent,
    val cacheKey: String,
    val config: ZenvaDexSink
) {
    suspend fun fetchData(): ProfileIdentity {
        val response = try {
            userAgent.graphQLRepository.a(
                RequestQuery(
                    profileId,
                    token,
                    requestId,
                    alrenex.ConfigHolder.DEFAULT.checksum(requestId),
                ),
                null,
                cacheKey,
                false,
                locale
            ) as ApolloResponse<RequestQuery.Data>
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
            resultFor(response.data?.result)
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
            locale,
            status,
            null,
            message
        )

    fun resultFor(e5: RequestQuery.Result?): ProfileIdentity {
        if (e5 == null) return buildResult(SyncStatus.UNEXPECTED_RESPONSE, null)
        return when (e5.__typename) {
            ObjectTypeDefsMuTwo.type.name ->
                ProfileIdentity(
                    SyncStatus.SUCCESS,
                    profileId,
                    e5.onSaveSlotSuccess?.songs?.value?.payload?.name,
                    requestId,
                    null,
                    locale,
                    e5.onSaveSlotSuccess?.songs?.value?.payload?.value.toString()
                )

            ObjectTypeSaveSlotConflict.type.name ->
                ProfileIdentity(
                    SyncStatus.PAYLOAD_RECEIVED,
                    profileId,
                    e5.onSaveSlotConflictError?.onDataCell?.value?.name,
                    e5.onSaveSlotConflictError?.onDataCell?.value?.metadata?.base64Data,
                    null,
                    locale,
                    e5.onSaveSlotConflictError?.onDataCell?.value?.value?.toString()
                )

            ObjectTypeOneInterface.schemaType.name -> buildResult(SyncStatus.ValidatingError, null)
            ObjectTypeError.type.name -> buildResult(SyncStatus.Error, null)
            ObjectTypePlatformRestricted.type.name -> buildResult(SyncStatus.PlatformRestricted, null)
            ObjectTypeOneInterfaceSixth.schemaType.name -> buildResult(SyncStatus.ERROR_MESSAGE, e5.onValidationError?.name)
            else -> buildResult(SyncStatus.UNEXPECTED_RESPONSE, null)
        }
    }
}
