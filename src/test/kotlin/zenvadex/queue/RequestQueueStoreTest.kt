/*
 * Runs a RequestQueueStore on Robolectric's application context, makes a write and then a lookup
 * for the same profile and slot, and checks each by the SQLiteException it ends in: the stack
 * trace shows which classes and methods the call passed through before the database failed.
 */
package zenvadex.queue

import android.database.sqlite.SQLiteException
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

/**
 * The queue's schema and query texts are blanked, so no row can be stored yet: a queued write and
 * its read-back run through the store, the generated DAO, its callables and Room's open helper
 * (which finds RequestDatabase_Impl) up to the queue database's create statements.
 */
@RunWith(RobolectricTestRunner::class)
class RequestQueueStoreTest {
    /**
     * Class names are compared whole, so a frame of a nested class, whose name adds a $ part, does
     * not count; a null method accepts any method of the class.
     */
    private fun Throwable.ranThrough(className: String, method: String? = null) =
        stackTrace.any { it.className == className && (method == null || it.methodName == method) }

    @Test
    fun queuedWriteAndReadBackReachTheQueueSchema() = runBlocking {
        val store = RequestQueueStore(RuntimeEnvironment.getApplication())
        val write = RequestEntry(0L, "profile", "slot1", null, 42L, "blobkey", 0)

        val insertFailure = runCatching { store.insert(write) }.exceptionOrNull()
        assertTrue(insertFailure is SQLiteException)
        assertTrue(insertFailure!!.ranThrough("zenvadex.queue.InsertRequestCallable"))
        assertTrue(insertFailure.ranThrough(
            "com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestDatabaseOpenDelegate", "createAllTables"))

        val findFailure = runCatching { store.find("profile", "slot1") }.exceptionOrNull()
        assertTrue(findFailure is SQLiteException)
        assertTrue(findFailure!!.ranThrough("zenvadex.queue.FindRequestCallable"))
    }
}
