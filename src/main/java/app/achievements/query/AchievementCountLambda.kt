/*
 * Turns one game's achievement list flow into a flow of list sizes, one count per emission.
 */
package app.achievements.query

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class AchievementCountLambda(
    private val gameId: String,
) {
    suspend operator fun invoke(dao: AchievementDao): Flow<Int> {
        return AchievementQueries.observeByKeyAndIds(dao, gameId).map { it.size }
    }
}
