package app.graphql

import app.zenvadex.SyncStatus
import app.alrenex.ZenvaDexLogger
import app.alrenex.ZenvaDexSink
import app.graphql.model2.FragmentBundle
import app.graphql.model2.ProfileQuery
import app.graphql.types.ObjectTypeHolder27
import app.graphql.types.ObjectTypeOneInterfaceSixth
import app.graphql.types.ObjectTypeWithComment
import app.graphql.types.PlainObjectTypeJ
import com.netflix.mediaclient.service.user.UserAgent
import graphqlerrors.GraphqlErrorHelper

class ProfileFetcher(
    private val profileId: String,
    private val locale: String?,
    private val queryName: String,
    private val userAgent: UserAgent,
    private val apiToken: String,
    private val configProvider: ZenvaDexSink,
) {

    fun createResult(kind: SyncStatus, value: String?): ProfileIdentity {
        return GraphqlErrorHelper.createResponse(profileId, queryName, kind, null, value)
    }

    suspend fun runQuery(): ProfileIdentity {
        return try {
            val query = ProfileQuery(profileId, locale)
            val response = userAgent.graphQLRepository.execute(
                query,
                null,
                apiToken,
                false,
                queryName
            )
            resolveResult(response.data?.getFragmentBundle())
        } catch (e: Exception) {
            GraphqlErrorHelper.classifyError(e).also { classified ->
                GraphqlErrorHelper.logError(e.message, classified, (configProvider as ZenvaDexLogger).getSessionId(), e)
            }.let { createResult(it, e.message) }
        }
    }

    fun resolveResult(data: FragmentBundle?): ProfileIdentity {
        return when {
            data == null -> createResult(SyncStatus.UNEXPECTED_RESPONSE, null)
            data.getTypeName() == PlainObjectTypeJ.type().name -> {
                val fragment = data.getFragmentC()
                ProfileIdentity(
                    SyncStatus.SUCCESS,
                    fragment?.getProfileId() ?: profileId,
                    fragment?.getAccountId(),
                    null,
                    null,
                    queryName,
                    null
                )
            }
            data.getTypeName() == ObjectTypeHolder27.Companion.type().name -> {
                val fragment = data.getFragmentB()
                ProfileIdentity(
                    SyncStatus.PAYLOAD_RECEIVED,
                    profileId,
                    fragment?.getProfileImage()?.getVariant()?.name,
                    fragment?.getProfileImage()?.getVariant()?.payload?.getBase64Data(),
                    null,
                    queryName,
                    fragment?.getProfileImage()?.getVariant()?.value?.toString()
                )
            }
            data.getTypeName() == ObjectTypeWithComment.Companion.type().name -> createResult(
                SyncStatus.NO_RESULT,
                null
            )
            data.getTypeName() == ObjectTypeOneInterfaceSixth.Companion.type().name -> {
                createResult(SyncStatus.ERROR_MESSAGE, data.getFragmentA()?.getToken())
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
