/*
 * Every method goes through the lazy dao, so whichever one is called first builds the database
 * with databaseBuilder. It then hands a copy of all stored stats to summarizeStats and only after
 * that does its own work. The builder can be passed in and is Room by default.
 */
package storage

import android.content.Context
import androidx.room.Room
import app.stats2.StatsAnalytics
import com.netflix.games.progression.stats.db.Stat
import com.netflix.games.progression.stats.db.StatsDatabase
import dao.StatsDao

/**
 * The stats queue: stats are stored until sent, and sent in batches of at most [BATCH_SIZE], oldest first.
 * The database is opened on first use, off the main thread, and what it holds is then summarized to [analytics].
 */
class QueryThrottler(
    context: Context,
    private val analytics: StatsAnalytics,
    databaseBuilder: (Context, String) -> StatsDatabase = { c, name ->
        Room.databaseBuilder(c, StatsDatabase::class.java, name).build()
    },
) {
    // The default lock of lazy builds the database and runs the summary once per instance, even
    // when first calls overlap on several threads.
    private val dao: StatsDao by lazy {
        databaseBuilder(context, DATABASE_NAME).getStatsDao().also { analytics.summarizeStats(ArrayList(it.getAll())) }
    }

    fun insert(stat: Stat) = dao.insert(stat)

    /** Removes [stat] from the queue; 0 when it was no longer there. */
    fun distinct(stat: Stat): Int = dao.delete(stat)

    fun profileIds(): List<String> = dao.getProfileIds()

    fun allStatsFor(profileGuid: String): List<Stat> = dao.getAllFor(profileGuid)

    fun deleteAll(stats: List<Stat>) = dao.deleteAll(stats)

    /** The next batch of [profileGuid]'s stats to send. */
    fun pendingStatsFor(profileGuid: String): List<Stat> = dao.getPendingFor(profileGuid, BATCH_SIZE)

    /** Counts one more attempt for [stat], which stays queued. */
    fun markForRetry(stat: Stat) {
        // The version is raised in memory and then written with update; for example, version 2 is
        // stored as 3.
        stat.version += 1
        dao.update(stat)
    }

    companion object {
        const val BATCH_SIZE = 50
        const val DATABASE_NAME = "stats.db"
    }
}
