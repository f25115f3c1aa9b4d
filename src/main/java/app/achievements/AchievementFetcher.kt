/*
 * Both calls suspend, so callers await them inside a coroutine.
 */
package app.achievements

/** Lists and unlocks the current profile's achievements for [AchievementsClient]. */
internal interface AchievementFetcher {
    suspend fun fetchAchievements(): AchievementList

    suspend fun unlockAchievement(achievementId: String): AchievementEntry2
}
