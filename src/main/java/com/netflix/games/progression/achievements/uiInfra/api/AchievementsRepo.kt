/*
 * Both functions return Flows rather than single values, so callers collect them and receive
 * updated counts or filtered lists over time.
 */
package com.netflix.games.progression.achievements.uiInfra.api
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import kotlinx.coroutines.flow.Flow
import ui.items.ItemList
interface AchievementsRepo {
    fun getAchievementCounts(): Flow<AchievementCount>

    /** The profile's achievements that [itemList]'s filters select, as the store changes. */
    fun watchAchievements(itemList: ItemList): Flow<List<Achievement>>
}
