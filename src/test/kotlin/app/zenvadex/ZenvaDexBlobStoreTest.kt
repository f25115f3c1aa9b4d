/*
 * Builds the store directly over a client on which no user agent is ever set. It then calls every
 * request with a callback that appends the result to one list. The assertions run straight after
 * the last call, with nothing to wait on. So all five callbacks must have run before their request
 * calls returned.
 */
package app.zenvadex

import app.alrenex.ZenvaDexLogger
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.ConflictResolution
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The blob store's five requests, made while no player is signed in, each end at once in the
 * player-not-selected error, through the store, its backend and its request logging.
 */
@RunWith(RobolectricTestRunner::class)
class ZenvaDexBlobStoreTest {
    @Test
    fun requestsWithoutPlayerEndInPlayerNotSelected() {
        val store = ZenvaDexBlobStore(ZenvaDexClient(RuntimeEnvironment.getApplication(), ZenvaDexLogger(null)))
        val results = ArrayList<NetflixResult<*>>()

        store.writePlayerBlob("slot1", BlobContainer(byteArrayOf(1, 2, 3))) { results.add(it) }
        store.readPlayerBlob("slot1") { results.add(it) }
        store.deletePlayerBlob("slot1") { results.add(it) }
        store.getPlayerBlobs { results.add(it) }
        store.resolveConflict("slot1", ConflictResolution.KEEP_LOCAL) { results.add(it) }

        // Five results, one for each request, show that no request was deferred or dropped before
        // its callback ran.
        assertEquals(5, results.size)
        // error is nullable, so a result that carries no error fails this check by comparing null
        // with the code.
        results.forEach { assertEquals(ErrorCodes.Common.PLAYER_NOT_SELECTED, it.error?.code) }
    }
}
