/*
 * Looks up one aggregated stat by its definition name with a blocking GraphQL query and returns
 * either the stat or an error code, without rethrowing Apollo failures. fetchAggregatedStat picks
 * the outcome from the returned type name or, after a caught ApolloException, from the exception
 * kind and the response's error extensions. download calls it and turns a success into the stat's
 * value as text.
 */
package app.stats3

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.mediaclient.service.user.UserAgent
import app.graphql.model2.CacheOptions
import app.graphql.model2.OptionalItemData
import app.graphql.types.ObjectTypeDefsXiTwo
import app.graphql.types.ObjectTypeNoInterfacesFourth
import app.graphql.types.PlainObjectTypeD
import kotlinx.coroutines.runBlocking
import com.netflix.games.errors.ErrorCodes

class StatsClient(val userAgent: UserAgent) {

    fun fetchAggregatedStat(statDefinitionName: String): NetflixResult<AggregatedStat> = runBlocking {
        // Holds a caught exception so the error mapping can run after the try block; every path
        // that completes the try returns from inside it.
        var pendingError: ApolloException? = null
        var response: ApolloResponse<*>? = null

        try {
            val request = CacheOptions(statDefinitionName)
            val result = userAgent.graphQLRepository.query(request)
            // Stored before dataAssertNoErrors so the error mapping can still read the response's
            // errors when that call throws.
            response = result

            val item = result.dataAssertNoErrors as OptionalItemData

            // the returned __typename decides which result is produced
            when (val typeName = item.itemData?.typeName) {
                PlainObjectTypeD.schemaType.name -> {
                    // itemData cannot be null here, because a null itemData gives a null typeName,
                    // which matches no branch.
                    val aggregatedStat = item.itemData!!.data.thumbnail

                    // A known type without a thumbnail is reported as INTERNAL with
                    // missingDataMessage.
                    if (aggregatedStat != null) {
                        return@runBlocking NetflixResult.withData(
                            AggregatedStat(
                                aggregatedStat.statDefinitionName,
                                aggregatedStat.aggregatedStatValueAsInt
                            )
                        )
                    } else
                        return@runBlocking NetflixResult.withError(ErrorCodes.Common.INTERNAL, FetchAggregatedStat.missingDataMessage)
                }

                ObjectTypeDefsXiTwo.type.name -> {
                    return@runBlocking NetflixResult.withError(ErrorCodes.Stats.STAT_NAME_NOT_FOUND)
                }

                ObjectTypeNoInterfacesFourth.schemaType.name -> {
                    return@runBlocking NetflixResult.withError(ErrorCodes.Stats.STAT_VALUE_NOT_FOUND)
                }

                else -> {
                    // none of the known result types
                    return@runBlocking NetflixResult.withError(ErrorCodes.Common.INTERNAL)
                }
            }
        } catch (e: ApolloException) {
            pendingError = e
        }

        // Reached only after an ApolloException was caught, so pendingError is set here.
        when (pendingError) {
            is ApolloNetworkException -> {
                return@runBlocking NetflixResult.withError(ErrorCodes.Common.NETWORK)
            }

            else -> {
                // No stored response means the query itself threw; both that case and a response
                // without errors map to INTERNAL.
                if (response == null || !response.hasErrors()) {
                    return@runBlocking NetflixResult.withError(ErrorCodes.Common.INTERNAL)
                }

                // an error whose extension carries the expected value is reported as -8
                val matchingError = response.errors?.firstOrNull {
                    it.extensions?.get(FetchAggregatedStat.extensionKey) == FetchAggregatedStat.extensionValue
                }

                // Errors with no matching extension map to INTERNAL; a match maps to
                // SERVICE_UNAVAILABLE.
                if (matchingError == null) {
                    return@runBlocking NetflixResult.withError(ErrorCodes.Common.INTERNAL)
                }
                return@runBlocking NetflixResult.withError(ErrorCodes.Common.SERVICE_UNAVAILABLE)
            }
        }
    }

    /** The aggregated stat [statDefinitionName] as the stats API hands it on: its value, as text. */
    fun download(statDefinitionName: String): NetflixResult<String> {
        // On error, the code and message are copied into the new result; otherwise the value is
        // converted with toString, and data!! relies on a result without an error carrying data.
        val result = fetchAggregatedStat(statDefinitionName)
        val error = result.error
        return if (error == null) NetflixResult.withData(result.data!!.value.toString()) else NetflixResult.withError(error.code, error.message)
    }

    companion object {
        private val userAgentNullMessage: String = SubmitStatsLambda.decodeString("")
        private val statNameNullMessage: String = SubmitStatsLambda.decodeString("")
    }
}
