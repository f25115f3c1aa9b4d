/*
 * Outcome for a single achievement: either a success holding a non-null entry with status SUCCESS,
 * or an error with any status, an optional entry and an optional message.
 */
package achievements.status

import app.achievements.AchievementStatus2
import com.netflix.games.progression.achievements.db.AchievementEntry

sealed interface AchievementResult {
    val status: AchievementStatus2
    val achievement: AchievementEntry?

    data class AchievementSuccessResult(
        override val achievement: AchievementEntry
    ) : AchievementResult {
        override val status: AchievementStatus2 = AchievementStatus2.SUCCESS
    }

    /**
     * StringDecoder returns this with UNAVAILABLE and the submitted entry when no repository is
     * set.
     */
    data class AchievementErrorResult(
        override val status: AchievementStatus2,
        override val achievement: AchievementEntry? = null,
        val errorMessage: String? = null
    ) : AchievementResult

}
