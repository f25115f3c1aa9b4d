/*
 * Opens the repository's database and emits its achievement DAO once into the supplied flow
 * collector.
 */
package app.achievements.query

import kotlinx.coroutines.flow.FlowCollector

internal class AchievementCollector(
    private val repository: AchievementRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<AchievementDao>) {
        collector.emit(repository.openDatabase().achievementDao())
    }
}
