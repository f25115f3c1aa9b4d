/*
 * Holds strings that StatsClient uses for a missing aggregated value and for matching a GraphQL
 * error extension; the init block fills every field through SubmitStatsLambda.decodeString when
 * the object is first accessed.
 */
package app.stats3

internal object FetchAggregatedStat {
    internal lateinit var missingDataMessage: String
    internal lateinit var unexpectedStateMessage: String
    internal lateinit var extensionValue: String
    internal lateinit var extensionKey: String

    fun initStrings(recursionGuard: Boolean) {
        if (recursionGuard) {
            initStrings(false)
        }
        extensionValue = SubmitStatsLambda.decodeString("")
        missingDataMessage = SubmitStatsLambda.decodeString("")
        unexpectedStateMessage = SubmitStatsLambda.decodeString("")
        extensionKey = SubmitStatsLambda.decodeString("")
    }

    init {
        initStrings(false)
    }
}
