/*
 * getStatsDao is abstract; Room generates its body, which returns the DAO for the queued stats.
 */
package com.netflix.games.progression.stats.db

import androidx.room.RoomDatabase
import dao.StatsDao

/** The stats recorded and not yet sent; Room builds it as [StatsDatabase_Impl]. */
abstract class StatsDatabase : RoomDatabase() {
    abstract fun getStatsDao(): StatsDao
}
