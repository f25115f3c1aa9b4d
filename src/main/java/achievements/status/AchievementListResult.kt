/*
 * Outcome of an achievement list fetch: either a success carrying entries, with status fixed to
 * SUCCESS, or a status-only result whose list defaults to null.
 */
package achievements.status

import app.achievements.AchievementStatus2
import com.netflix.games.progression.achievements.db.AchievementEntry

sealed interface AchievementListResult {
    val status: AchievementStatus2
    val achievements: List<AchievementEntry>?

    data class AchievementListSuccessResult(
        override val achievements: List<AchievementEntry>?
    ) : AchievementListResult {
        override val status: AchievementStatus2 = AchievementStatus2.SUCCESS
    }

    /**
     * AchievementFetcher uses this for NO_PROFILE, NOT_FOUND, NETWORK_ERROR and REQUEST_FAILED.
     */
    data class AchievementListStatusResult(
        override val status: AchievementStatus2,
        override val achievements: List<AchievementEntry>? = null
    ) : AchievementListResult
}
