/*
 * Implementations receive a failure's status, action, optional achievement name and cause in one
 * call, and the stored entries as one list in another.
 */
package app.achievements.logging

import app.achievements.AchievementStatus2
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.db.AchievementEntry

/** Where the achievements' failures and the stored entries' summary are reported. */
interface ErrorReporter {
    fun logError(
        platformError: AchievementStatus2,
        actionType: AchievementActionType,
        achievementName: String?,
        exception: Exception,
    )

    fun logCacheSummary(entries: List<AchievementEntry>)
}
