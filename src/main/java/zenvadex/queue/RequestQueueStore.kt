/*
 * Stores pending requests in a Room database that is opened lazily on first use. Every public
 * method is a suspend function that first awaits getDatabase. That call switches to the IO
 * dispatcher and, under the mutex, builds the database once and then keeps returning the same
 * instance. Each method then hands its arguments directly to the request DAO. The database name is
 * the gameId taken from a SettingsStore.
 */
package zenvadex.queue

import android.content.Context
import androidx.room.Room
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestDatabase
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import settings.SettingsStore

/**
 * Queue of cloud save requests kept in a Room database.
 */
class RequestQueueStore(private val context: Context) {
    private lateinit var database: RequestDatabase
    private val dbHelper = SettingsStore(context,
        StringResolver.decode(""))
    private val mutex = Mutex()

    // Opens the database once; the lock keeps concurrent callers from building it twice.
    private suspend fun getDatabase(): RequestDatabase = withContext(Dispatchers.IO) {
        mutex.withLock {
            // The check runs inside the lock, so a caller that waited on the mutex finds the
            // instance the first caller built.
            if (!::database.isInitialized) {
                database = Room.databaseBuilder(
                    context,
                    RequestDatabase::class.java,
                    dbHelper.gameId
                ).build()
            }
            database
        }
    }

    suspend fun getAll() : List<PendingRequest> =
        getDatabase().requestDao.getAll()

    suspend fun insert(request: RequestEntry) {
        getDatabase().requestDao.insert(request)
    }

    /**
     * Type, game id and id go unchanged to the DAO, which decides what counts as an existing row.
     */
    suspend fun upsert(type: String, gameId: String, id: String) {
        getDatabase().requestDao.upsert(type, gameId, id)
    }

    suspend fun count() =
        getDatabase().requestDao.count()

    suspend fun find(type: String, id: String) =
        getDatabase().requestDao.find(type, id)

    companion object
}
