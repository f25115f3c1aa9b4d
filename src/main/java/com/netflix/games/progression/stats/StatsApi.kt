package com.netflix.games.progression.stats

import com.netflix.games.Callback

/** Stats: records that are batched to the server, and aggregated stats read back. */
interface StatsApi {
    /** Queues [statRecord]; it is sent with the next batch. */
    fun recordStat(statRecord: StatRecord)

    /** Sends [statRecord] now and tells [callback] how it went. */
    fun recordStatWithCallback(statRecord: StatRecord, callback: Callback<Unit>)

    /** Fetches the aggregated value of the stat [statName]. */
    fun fetchStat(statName: String, callback: Callback<String>)
}
