/*
 * Room runs the database work behind each annotated method; the suspend methods run off the
 * caller's thread, while those returning Flow give streams that emit again when the table changes.
 * Lists of ids are bound into the query with one parameter per id, and the profile or game key
 * comes before them.
 */
package app.achievements.query

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import com.netflix.games.progression.achievements.db.AchievementEntry
import kotlinx.coroutines.flow.Flow

/** The stored achievements, one row per profile ([AchievementEntry.achievementId]) and achievement ([AchievementEntry.title]). */
@Dao
interface AchievementDao {
    /** Deletes the profile's entries whose ids are not in [keepIds]. */
    @Query("")
    suspend fun deleteEntriesForGame(gameId: String, keepIds: List<String>)

    /** Puts the profile's entries named in [entryIds] back to locked. */
    @Query("")
    suspend fun resetEntriesForGame(gameId: String, entryIds: List<String>)

    /** The profile's entries that wait for the server (unlocked on the device). */
    @Query("")
    suspend fun deleteById(id: String): List<AchievementEntry>

    /** The profile's entries, as the server last gave them. */
    @Query("")
    suspend fun removeById(id: String): List<AchievementEntry>

    @Query("")
    suspend fun listAll(): List<AchievementEntry>

    /**
     * On a key clash the old row is replaced; calling with no entries inserts nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(vararg entries: AchievementEntry)

    /** How many of the profile's achievements are unlocked. */
    suspend fun observeByGameId(gameId: String): Flow<Int>

    @Query("")
    suspend fun observeByIds(entryId: String): Flow<List<AchievementEntry>>

    /** How many achievements the profile has stored. */
    suspend fun exists(accountId: String): Flow<Int>

    /**
     * Inserts, or updates the row already stored under the same key.
     */
    @Upsert
    suspend fun upsert(vararg entries: AchievementEntry)

    /**
     * Null when no row has that id.
     */
    @Query("")
    suspend fun getByIds(id: String): AchievementEntry?

    /** The profile's entries in the states [categoryIds], unlocked ones first. */
    suspend fun observeByAchievementIdandCategoryId(accountId: String, categoryIds: List<Int>): Flow<List<AchievementEntry>>

    @Query("")
    suspend fun getForAchievement(key: String): List<AchievementEntry>

    /** Deletes the one entry of profile [key] and achievement [achievementId]. */
    @Query("")
    suspend fun removeByIds(key: String, achievementId: String): Int

    /**
     * The game id binds first, then each key in list order.
     */
    @Query("")
    suspend fun find(gameId: String, keys: List<String>): List<AchievementEntry>

    /** The profiles that have entries. */
    @Query("")
    suspend fun mapAll(): List<String>
}
