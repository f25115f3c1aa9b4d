/*
 * Declares the Room database that holds RequestEntry rows, with Room building the concrete class.
 */
package com.netflix.nfgsdk.internal.zenvadex.queue.db

import androidx.room.Database
import androidx.room.RoomDatabase
import zenvadex.queue.RequestDao

/** The cloud-save request queue. */
@Database(entities = [RequestEntry::class], version = 1)
abstract class RequestDatabase : RoomDatabase() {
    /**
     * Room supplies the DAO's implementation.
     */
    abstract val requestDao: RequestDao
}
