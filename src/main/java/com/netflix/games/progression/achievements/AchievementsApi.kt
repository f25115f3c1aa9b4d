/*
 * The two data calls reply through Callback, while showAchievementsPanel takes no callback and
 * returns nothing.
 */
package com.netflix.games.progression.achievements

import com.netflix.games.Callback

/** Achievements of the game for the current player. */
interface AchievementsApi {
    fun getAchievements(callback: Callback<List<Achievement>>)

    fun unlockAchievement(achievementId: String, callback: Callback<Achievement>)

    fun showAchievementsPanel()
}
