/*
 * Keeps one Room database of Slot rows per process, built lazily under a lock. Callers reach the
 * DAO through the instance that getInstance returns.
 */
package com.netflix.nfgsdk.internal.zenvadex.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import zenvadex.ZenvaDexDao

/** The cloud-save slots of the game's profiles. */
@Database(entities = [Slot::class], version = 2)
abstract class ZenvaDexDatabase : RoomDatabase() {
    abstract fun zenvaDexDao(): ZenvaDexDao

    companion object {
        @Volatile
        private var instance: ZenvaDexDatabase? = null

        /** The one database of the process, built on first use. */
        @JvmStatic
        fun getInstance(context: Context): ZenvaDexDatabase =
            instance ?: synchronized(this) {
                // The second check inside the lock keeps two threads from both building the
                // database. The application context is used so the singleton holds no
                // shorter-lived context.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    ZenvaDexDatabase::class.java,
                    ZenvaDexDatabaseDelegate.decryptString("")
                ).build().also { instance = it }
            }
    }
}
