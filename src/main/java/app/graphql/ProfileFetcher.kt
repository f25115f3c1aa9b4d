/*
 * Fetches one profile bundle over GraphQL and turns the answer into a ProfileIdentity. runQuery
 * builds a BundleQuery from profileId and locale, executes it through the user agent's GraphQL
 * repository with apiToken and queryName, and hands the bundle to resolveResult, which picks the
 * outcome from the response's __typename. Failures other than cancellation are classified by the
 * helper, logged with the session id and returned as a result rather than thrown.
 */
package app.graphql

import app.zenvadex.SyncStatus
import app.alrenex.ZenvaDexLogger
import app.alrenex.ZenvaDexSink
import app.graphql.model2.FragmentBundle
import app.graphql.model2.BundleQuery
import app.graphql.types.ObjectTypeHolder27
import app.graphql.types.ObjectTypeOneInterfaceSixth
import app.graphql.types.ObjectTypeWithComment
import app.graphql.types.PlainObjectTypeJ
import com.netflix.mediaclient.service.user.UserAgent
import alrenex.SlotHelper as GraphqlErrorHelper
import kotlin.coroutines.cancellation.CancellationException

class ProfileFetcher(
    private val profileId: String,
    private val locale: String?,
    private val queryName: String,
    private val userAgent: UserAgent,
    private val apiToken: String,
    private val configProvider: ZenvaDexSink,
) {

    /**
     * Builds a result through the helper for the given status, always passing this fetcher's
     * profileId and queryName, with value as an optional message.
     */
    fun createResult(kind: SyncStatus, value: String?): ProfileIdentity {
        return GraphqlErrorHelper.createResponse(profileId, queryName, kind, null, value)
    }

    suspend fun runQuery(): ProfileIdentity {
        return try {
            val query = BundleQuery(profileId, locale)
            val response = userAgent.graphQLRepository.execute(
                query,
                null,
                apiToken,
                false,
                queryName
            )
            resolveResult(response.data?.bundle)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The exception message becomes the result's value; the cast requires configProvider
            // to also be a ZenvaDexLogger.
            GraphqlErrorHelper.classifyError(e).also { classified ->
                GraphqlErrorHelper.logError(e.message, classified, (configProvider as ZenvaDexLogger).getSessionId(), e)
            }.let { createResult(it, e.message) }
        }
    }

    fun resolveResult(data: FragmentBundle?): ProfileIdentity {
        return when {
            // A missing bundle, like an unrecognised __typename further down, yields
            // UNEXPECTED_RESPONSE.
            data == null -> createResult(SyncStatus.UNEXPECTED_RESPONSE, null)
            data.__typename == PlainObjectTypeJ.schemaType.name -> {
                val fragment = data.fragmentC
                // Without fragmentC the requested profileId is kept and accountId is null;
                // queryName fills clientVersion.
                ProfileIdentity(
                    SyncStatus.SUCCESS,
                    fragment?.first ?: profileId,
                    fragment?.second,
                    null,
                    null,
                    queryName,
                    null
                )
            }
            data.__typename == ObjectTypeHolder27.type.name -> {
                val fragment = data.fragmentB
                // Every variant field is read null-safely, so a missing image still gives
                // PAYLOAD_RECEIVED, with null accountId, deviceId and requestId.
                ProfileIdentity(
                    SyncStatus.PAYLOAD_RECEIVED,
                    profileId,
                    fragment?.profileImage?.variant?.name,
                    fragment?.profileImage?.variant?.payload?.base64Data,
                    null,
                    queryName,
                    fragment?.profileImage?.variant?.value?.toString()
                )
            }
            data.__typename == ObjectTypeWithComment.type.name -> createResult(
                SyncStatus.NO_RESULT,
                null
            )
            data.__typename == ObjectTypeOneInterfaceSixth.schemaType.name -> {
                // The fragment text, possibly null, is returned as the message.
                createResult(SyncStatus.ERROR_MESSAGE, data.fragmentA?.text)
            }
            else -> createResult(SyncStatus.UNEXPECTED_RESPONSE, null)
        }
    }

    companion object {
        private var timeoutMillis: Int = 1300
        private lateinit var userAgentParamMessage: String
        private lateinit var profileIdParamMessage: String
        private lateinit var apiTokenParamMessage: String
        private lateinit var illegalStateMessage: String
        private lateinit var queryNameParamMessage: String
        private lateinit var configParamMessage: String

        init {
            initStrings(false)
        }

        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            userAgentParamMessage = GraphqlStrings.decode("")
            profileIdParamMessage = GraphqlStrings.decode("")
            configParamMessage = GraphqlStrings.decode("")
            illegalStateMessage = GraphqlStrings.decode("")
            apiTokenParamMessage = GraphqlStrings.decode("")
            queryNameParamMessage = GraphqlStrings.decode("")
        }
    }
}
