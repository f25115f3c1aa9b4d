/*
 * Declares the Room DAO for the stats table. StatsDao_Impl backs each call with SQL keyed on the
 * key column, and the group column serves as the profile.
 */
package dao

import com.netflix.games.progression.stats.db.Stat

/** Reads and writes the stored stats; Room builds it as [StatsDao_Impl]. */
interface StatsDao {
    fun insert(stat: Stat)

    /** Removes [stat]; the number of rows removed. */
    fun delete(stat: Stat): Int

    fun deleteAll(stats: List<Stat>)

    fun update(stat: Stat)

    fun getAll(): List<Stat>

    /** The profiles that have stats stored. */
    fun getProfileIds(): List<String>

    fun getAllFor(profileGuid: String): List<Stat>

    /** The oldest [limit] stats of [profileGuid]. */
    fun getPendingFor(profileGuid: String, limit: Int): List<Stat>
}
