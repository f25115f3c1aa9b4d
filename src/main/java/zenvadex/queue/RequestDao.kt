/*
 * Defines the request queue's Room DAO, whose methods are all suspend functions, so Room runs them
 * off the caller's thread. runInTransaction groups writes, and RequestTransactions supplies its
 * body as one insert.
 */
package zenvadex.queue

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry

@Dao
interface RequestDao {
    @Query("")
    suspend fun getAll(): List<PendingRequest>

    /**
     * Uses Room's default conflict strategy, which aborts on a duplicate primary key and throws.
     */
    @Insert
    suspend fun insert(request: RequestEntry)

    /** Takes the request of [type] (owner), [gameId] (slot) and [id] (blob key) off the queue. */
    @Query("")
    suspend fun upsert(type: String, gameId: String, id: String)

    @Query("")
    suspend fun count(): Int

    /** The first request queued for owner [type] and slot [id]. */
    @Query("")
    suspend fun find(type: String, id: String): RequestEntry?

    @Transaction
    suspend fun runInTransaction(entry: RequestEntry)
}
