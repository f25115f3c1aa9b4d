/*
 * Exercises the blob store that the app's dependency graph provides, rather than one built by
 * hand. The queued requests fail away from the test's call stack, so the test swaps the default
 * uncaught-exception handler to collect those failures, and restores the previous handler after
 * each test. The listing reports its error through its callback, and a latch waits for that
 * callback.
 */
package app.zenvadex

import activity.EntriesMapper
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.mediaclient.service.user.UserAgent
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A signed-in player's write, read, delete and listing through the blob store the dependency graph
 * builds. The queue's schema and the slot database's name are blanked, so the three queued requests
 * stop at the queue's create statements, and the listing ends in a disk-access error.
 */
@RunWith(RobolectricTestRunner::class)
class BlobStoreFromGraphTest {
    /**
     * Captured when the test instance is created, so that restoreHandler can put back whatever
     * handler was installed before.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(previousHandler)

    @Test
    fun writeReadListDeleteOfASignedInPlayer() {
        val failures = Collections.synchronizedList(ArrayList<Throwable>())
        // Without this handler, failures thrown on other threads would go to the previous handler
        // and never reach failures.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
        // Reading value yields the graph's store; the casts expose the backend so that a signed-in
        // user agent can be set on it.
        val store = EntriesMapper(RuntimeEnvironment.getApplication()).blobStoreApi.value as ZenvaDexBlobStore
        (store.backend as ZenvaDexClient).userAgent = signedIn("profile1")

        // These three requests have empty callbacks; they are judged only by the failures they
        // leave behind.
        store.writePlayerBlob("slot1", BlobContainer(byteArrayOf(1, 2, 3))) { }
        store.readPlayerBlob("slot1") { }
        store.deletePlayerBlob("slot1") { }
        val listed = CountDownLatch(1)
        var listing: NetflixResult<List<String>>? = null
        // The callback may run later, so the latch, not the return of getPlayerBlobs, marks when
        // listing has been set.
        store.getPlayerBlobs { listing = it; listed.countDown() }

        assertTrue(listed.await(10, TimeUnit.SECONDS))
        assertEquals(ErrorCodes.Common.DISK_ACCESS, listing!!.error?.code)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms, for up to ten seconds, until all three queued requests have failed.
        while (failures.size < 3 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(3, failures.size)
        failures.forEach { failure ->
            assertTrue(failure.stackTrace.any { it.className == "zenvadex.queue.InsertRequestCallable" })
        }
    }

    /**
     * A dynamic proxy for UserAgent: only getCurrentProfileGuid answers, with the given guid;
     * every other method returns null.
     */
    private fun signedIn(profileGuid: String): UserAgent =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            if (method.name == "getCurrentProfileGuid") profileGuid else null
        } as UserAgent
}
