/*
 * Builds a batch around a submission from StatSubmitterFactory, then converts each per-stat result
 * into a Unit result, keeping the error code and message.
 */
package app.stats3

import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.service.user.UserAgent

/** Sends a batch of stored stats through [StatSubmitterFactory] and gives one plain result per stat, in order. */
object StatBatchFactory {
    fun create(userAgent: UserAgent, stats: List<Stat>, profileGuid: String?): StatBatch =
        StatBatch(StatSubmitterFactory.create(userAgent, stats, profileGuid))

    class StatBatch(private val submission: StatSubmission) {
        /** Submits the batch; a stat that failed keeps its error. Throws what the submission throws. */
        fun createDelegate(): List<NetflixResult<Unit>> = submission.submit().map { result ->
            val error = result.error
            // A result with no error becomes success; for example, a batch of three whose second
            // stat failed gives success, error, success.
            if (error == null) NetflixResult.withData(Unit) else NetflixResult.withError(error.code, error.message)
        }
    }
}
