/*
 * Pairs the stat record that was sent with an optional aggregated stat; equality and hash cover
 * both fields, and a null aggregate adds 0 to the hash.
 */
package com.netflix.games.progression.stats

data class SubmitStatRecordResult constructor(
    val submittedStat: StatRecord,
    val aggregatedStat: AggregatedStat?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmitStatRecordResult) return false

        if (submittedStat != other.submittedStat) return false
        if (aggregatedStat != other.aggregatedStat) return false

        return true
    }

    override fun hashCode(): Int {
        var result = submittedStat.hashCode()
        result = 31 * result + (aggregatedStat?.hashCode() ?: 0)
        return result
    }


}
