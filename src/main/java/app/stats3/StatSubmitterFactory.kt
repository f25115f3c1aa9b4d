/*
 * Hands out a StatSubmission for a batch of stats: create returns existingSubmitter when it is set
 * and otherwise builds a new StatSubmitter from the given user agent, stat list and profile GUID.
 */
package app.stats3

import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.service.user.UserAgent

object StatSubmitterFactory {

    private var existingSubmitterMessage = SubmitStatsLambda.decodeString("")

    private val userAgentNullMessage = SubmitStatsLambda.decodeString("")
    private val statListNullMessage = SubmitStatsLambda.decodeString("")

    fun create(
        userAgent: UserAgent,
        statList: List<Stat>,
        profileGuid: String?
    ): StatSubmission {
        return if (existingSubmitter != null) {
            existingSubmitter as StatSubmission
        } else
            StatSubmitter(userAgent, statList, profileGuid)
    }

    val existingSubmitter: StatSubmission? = null
}
