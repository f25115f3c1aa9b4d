/*
 * Sends a list of stat records to the GraphQL repository as one mutation and turns the response
 * into one result per record. The request is built once at construction from the stats list.
 * submit blocks the calling thread while the mutation runs, and mapResults pairs each returned
 * item with the stat at the same index. A failed request becomes a StatsException whose code
 * depends on the kind of Apollo failure and on the response's error extensions, while per-record
 * failures come back as error results rather than exceptions.
 */
package app.stats3

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatsException
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.dispatch.DispatcherHolder
import app.graphql.model2.LinkTarget
import app.graphql.model2.StatValue
import app.graphql.model2.SubmitStatValuesData
import app.graphql.types.ObjectTypeBareTwentieth
import app.graphql.types.ObjectTypeDefsPi
import app.graphql.types.ObjectTypeDefsXiTwo
import app.graphql.types.TripleValueInput
import app.stats.StatMapper
import kotlinx.coroutines.runBlocking

/**
 * Submits stat records through the GraphQL repository and maps the per-stat results.
 */
class StatSubmitter constructor(
    val userAgent: UserAgent,
    val stats: List<Stat>,
    val profileGuid: String?
) : StatSubmission {
    /**
     * Each stat becomes one input of playerId, createdAt converted with toInt(), and key, kept in
     * list order; mapResults relies on that order to match response items back to stats.
     */
    val request = LinkTarget(stats.map {
        TripleValueInput(it.playerId, it.createdAt.toInt(), it.key)
    })

    /**
     * Submit these stats.
     *
     * @throws StatsException if the request fails
     */
    override fun submit(): List<NetflixResult<SubmitStatRecordResult>> = runBlocking {
        // Logs a fixed message and then every stat before the request is sent.
        Log.debug(SubmitStatsLambda.logTag, SubmitStatsLambda.logMessage)
        for (stat in stats) {
            Log.debug(SubmitStatsLambda.logTag, stat.toString())
        }

        // Declared outside the try so the catch block can inspect the response's errors; it stays
        // null when mutate itself throws.
        var response: ApolloResponse<*>? = null

        try {
            val result = userAgent.graphQLRepository.mutate(
                request = request,
                dispatcher = DispatcherHolder,
                profileGuid = profileGuid
            )
            response = result

            // dataAssertNoErrors throws an ApolloException when the response carries errors, which
            // is why response is assigned first: the catch block then still sees those errors.
            val data = result.dataAssertNoErrors as SubmitStatValuesData

            return@runBlocking mapResults(data.statValues)
        } catch (e: ApolloException) {
            val errorMsg = StringBuilder(SubmitStatsLambda.errorPrefix)
                .append(e.localizedMessage).toString()
            Log.error(SubmitStatsLambda.logTag, errorMsg)

            // Codes are -7 for a network failure, -8 when any response error has extensionKey
            // mapped to extensionValue, and -1 otherwise, including when mutate threw before any
            // response was stored.
            val code = when (e) {
                is ApolloNetworkException -> {
                    // occurs during an actual network error
                    -7
                }

                else -> {
                    // an error whose extension carries the expected value is reported as -8
                    val errors = response?.errors
                    if (errors != null && !errors.isEmpty() &&
                        errors.firstOrNull {
                            it.extensions?.get(SubmitStatsLambda.extensionKey) == SubmitStatsLambda.extensionValue
                        } != null
                    ) -8 else -1
                }
            }

            // The Apollo exception is passed along as the cause, so callers keep the original
            // failure.
            throw StatsException(
                code,
                e
            )
        }
    }

    @Suppress("USELESS_CAST")
    private fun mapResults(data: List<StatValue>?): List<NetflixResult<SubmitStatRecordResult>> {
        // Items can only be matched to stats by position, so a null list or a different count
        // turns every stat into a -1 error; for example 3 stats and 2 returned items give three
        // error results.
        if (data == null || data.size != stats.size) {
            Log.error(
                logTag,
                "$sizeMismatchMessage${data?.size}$sizeMismatchMessage2${stats.size}"
            )

            return StatMapper.toErrorResults(-1, stats)

        } else {
            val results = ArrayList<NetflixResult<SubmitStatRecordResult>>()

            for (i in stats.indices) {
                // The GraphQL type name of each item decides its outcome, compared against the
                // schema names of the generated types.
                val typename = data[i].typeName
                when (typename) {
                    ObjectTypeDefsPi.type.name -> {
                        val item = data[i].data

                        // An aggregated stat is attached only when the item has a thumbnail;
                        // otherwise the success result carries null.
                        val aggregatedStat = item.thumbnail?.let {
                            AggregatedStat(it.statDefinitionName, it.aggregatedStatValueAsInt)
                        }

                        val submitRecordResult = SubmitStatRecordResult(
                            StatMapper.toRecord(stats[i]), aggregatedStat as AggregatedStat?
                        )
                        results.add(NetflixResult.withData(submitRecordResult))
                    }

                    // This type name becomes error -3001 with a message naming the stat's
                    // playerId.
                    ObjectTypeDefsXiTwo.type.name -> {
                        results.add(
                            NetflixResult.withError(
                                -3001,
                                "$profileLinkMessage${stats[i].playerId}$profileLinkMessage2"
                            )
                        )
                    }

                    // This type name becomes error -3003 with a message naming the stat's
                    // playerId.
                    ObjectTypeBareTwentieth.type.name -> {
                        results.add(
                            NetflixResult.withError(
                                -3003,
                                "$stateTransitionMessage${stats[i].playerId}$stateTransitionMessage2"
                            )
                        )
                    }

                    else -> {
                        // Any other type name is logged and reported as -1 with the stat's
                        // playerId and createdAt in the message.
                        Log.error(logTag, "$unknownTypeMessage${data[i].typeName}")
                        results.add(
                            NetflixResult.withError(
                                -1,
                                "$unknownStatErrorMessage${stats[i].playerId}${unknownStatErrorMessage2}${stats[i].createdAt}}"
                            )
                        )
                    }
                }
            }
            // Holds exactly one entry per stat, in the same order as stats.
            return results
        }
    }

    companion object {
        /**
         * Each of these getters decodes its string anew on every access rather than caching it.
         */
        private val logTag: String get() = SubmitStatsLambda.decodeString("")
        private val sizeMismatchMessage: String get() = SubmitStatsLambda.decodeString("")
        private val sizeMismatchMessage2: String get() = SubmitStatsLambda.decodeString("")

        // error messages
        private val unknownStatErrorMessage: String get() = SubmitStatsLambda.decodeString("")
        private val stateTransitionMessage: String get() = SubmitStatsLambda.decodeString("")
        private val unknownTypeMessage: String get() = SubmitStatsLambda.decodeString("")
        private val unknownStatErrorMessage2: String get() = SubmitStatsLambda.decodeString("")
        private val profileLinkMessage: String get() = SubmitStatsLambda.decodeString("")
        private val stateTransitionMessage2: String get() = SubmitStatsLambda.decodeString("")
        private val profileLinkMessage2: String get() = SubmitStatsLambda.decodeString("")
    }
}
