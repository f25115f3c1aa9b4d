/*
 * Adapts a collector of achievement lists so it can be handed values of any type: each value is
 * cast to a list of entries, converted, and forwarded.
 */
package achievements2

import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredAchievementListCollector<T>(
    private val collector: FlowCollector<List<Achievement>>,
    private val repository: AchievementsRepository
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a List throws ClassCastException. No entry is filtered out here:
        // each one is converted.
        collector.emit((value as List<AchievementEntry>).map { AchievementsRepository.toAchievement(it) })
    }
}
