/*
 * A single suspend call that submits a profile's unlocks and returns a list of results.
 */
package achievements.status

import com.netflix.games.progression.achievements.db.AchievementEntry

/** The server side of the achievements: takes the unlocks of a profile's entries. */
interface AchievementStore {
    suspend fun submitUnlocks(profileGuid: String?, entries: List<AchievementEntry>): List<AchievementResult>
}
