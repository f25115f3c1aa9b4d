/*
 * Delegates to observeByKeyAndRank to give a flow of one game's achievement entries from the given
 * DAO.
 */
package app.achievements.query

import com.netflix.games.progression.achievements.db.AchievementEntry
import kotlinx.coroutines.flow.Flow

internal class AchievementsByGameQuery(
    private val gameId: String,
) {
    suspend operator fun invoke(dao: AchievementDao): Flow<List<AchievementEntry>> {
        return AchievementQueries.observeByKeyAndRank(dao, gameId)
    }
}
