/*
 * Builds a client with a proxy user agent for profile1. Reflection swaps the request queue's
 * database for one whose DAO records inserted rows, and also reaches the syncer's callback store.
 * Requests made through the store reach that DAO asynchronously, so the test polls the callback
 * store's count before it reads the rows. The rows are then keyed by their c value and checked
 * against the ordinal of each RequestType and the class of each stored callback.
 */
package app.zenvadex.transport

import app.alrenex.ZenvaDexLogger
import app.zenvadex.DeleteCallback
import app.zenvadex.ResolveCallback
import app.zenvadex.WriteCallback
import app.zenvadex.ZenvaDexBlobStore
import app.zenvadex.ZenvaDexClient
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestDatabase
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry
import java.lang.reflect.Proxy
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zenvadex.queue.BlobStore
import zenvadex.queue.PendingRequest
import zenvadex.queue.RequestDao
import zenvadex.queue.RequestQueueStore

/**
 * What the blob store's write, delete and conflict resolution put on the request queue: one row of
 * the player, the slot and the request's kind (the write's blob as base64), and the request's
 * callback under the row's blob key. The queue's schema is blanked, so its DAO records the rows here.
 */
@RunWith(RobolectricTestRunner::class)
class RequestQueueingTest {
    /**
     * Records every inserted entry in order. Reads answer empty or null, upsert and
     * runInTransaction do nothing, and count reports how many rows were recorded.
     */
    private class RecordingDao : RequestDao {
        /**
         * Synchronized because inserts may arrive off the test thread while the test thread reads
         * the list.
         */
        val rows: MutableList<RequestEntry> = Collections.synchronizedList(ArrayList())
        override suspend fun getAll(): List<PendingRequest> = emptyList()
        override suspend fun insert(request: RequestEntry) { rows.add(request) }
        override suspend fun upsert(type: String, gameId: String, id: String) {}
        override suspend fun count(): Int = rows.size
        override suspend fun find(type: String, id: String): RequestEntry? = null
        override suspend fun runInTransaction(entry: RequestEntry) {}
    }

    /**
     * A Room database that serves the recording DAO; opening a connection or clearing tables
     * throws, so any path that reaches SQLite fails at once.
     */
    private class RecordingDatabase(override val requestDao: RequestDao) : RequestDatabase() {
        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
            throw UnsupportedOperationException()
        /**
         * Built with empty table maps, so the tracker observes no table.
         */
        override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap(), HashMap())
        override fun clearAllTables() = throw UnsupportedOperationException()
    }

    /**
     * Reads a private field by name; getDeclaredField searches only the object's own class, not
     * its superclasses.
     */
    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(this)

    @Test
    fun writeDeleteAndResolveQueueTheirKindAndCallback() {
        val client = ZenvaDexClient(RuntimeEnvironment.getApplication(), ZenvaDexLogger(null))
        client.userAgent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAgent::class.java)) { _, m, _ ->
            if (m.name == "getCurrentProfileGuid") "profile1" else null
        } as UserAgent
        val dao = RecordingDao()
        // The queue is read from the syncer's private field so that its database can be replaced.
        val queue = client.syncer.field("queue") as RequestQueueStore
        // The replacement is made before the first request, so every insert goes to the recording
        // DAO.
        RequestQueueStore::class.java.getDeclaredField("database").also { it.isAccessible = true }
            .set(queue, RecordingDatabase(dao))
        val callbacks = client.syncer.field("blobStore") as BlobStore
        val store = ZenvaDexBlobStore(client)

        store.writePlayerBlob("save", BlobContainer(byteArrayOf(1, 2, 3))) { }
        store.deletePlayerBlob("old") { }
        store.resolveConflict("both", ConflictResolution.KEEP_REMOTE) { }
        val deadline = System.currentTimeMillis() + 10_000
        // A count of 3 means all three requests have stored their callbacks; the loop polls every
        // 20 ms for up to ten seconds.
        while (callbacks.count() < 3 && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // associateBy keeps only the last row for each key, so the three requests use distinct
        // names: save, old and both.
        val rows = dao.rows.associateBy { it.c }
        assertTrue(rows.values.all { it.b == "profile1" })
        // The stored g value must equal the ordinal of the matching RequestType, so reordering
        // that enum changes what is written to the queue.
        assertEquals(RequestType.WRITE.ordinal, rows.getValue("save").g)
        assertEquals("AQID", rows.getValue("save").d)
        // Loading the row's f value from the callback store must give back a callback of the
        // request's own kind.
        assertTrue(callbacks.load(rows.getValue("save").f) is WriteCallback)
        assertEquals(RequestType.DELETE.ordinal, rows.getValue("old").g)
        assertNull(rows.getValue("old").d)
        assertTrue(callbacks.load(rows.getValue("old").f) is DeleteCallback)
        assertEquals(RequestType.RESOLVE_KEEP_REMOTE.ordinal, rows.getValue("both").g)
        assertTrue(callbacks.load(rows.getValue("both").f) is ResolveCallback)
    }
}
