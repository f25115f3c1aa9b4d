package app.stats3

import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.SubmitStatRecordResult

/** One submission of a batch of stats: one result per stat, in the batch's order. */
interface StatSubmission {
    /**
     * Submits the batch.
     *
     * @throws com.netflix.games.progression.stats.StatsException if the request fails
     */
    fun submit(): List<NetflixResult<SubmitStatRecordResult>>
}
