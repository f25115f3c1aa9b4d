/*
 * Gives a flow of one game's achievement entries limited to the given ids, as produced by
 * observeByIdSets for that DAO.
 */
package app.achievements.query

import com.netflix.games.progression.achievements.db.AchievementEntry
import kotlinx.coroutines.flow.Flow

internal class AchievementsByIdsQuery(
    private val gameId: String,
    private val ids: List<Int>,
) {
    suspend operator fun invoke(dao: AchievementDao): Flow<List<AchievementEntry>> {
        return AchievementQueries.observeByIdSets(dao, gameId, ids)
    }
}
