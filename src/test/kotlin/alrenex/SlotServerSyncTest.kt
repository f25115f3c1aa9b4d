/*
 * Tests the slot sync parts under Robolectric: the network callback that starts a sync, its
 * throttle, the GraphQL loaders, and how sync results are recorded. Failures on background threads
 * are caught by swapping the default uncaught-exception handler for one that collects them, and
 * the old handler is restored after each test. That way a sync that stops in the slot store can be
 * awaited and its stack inspected. Repositories either record what they are asked and answer
 * through a lambda that returns null, or always throw.
 */
package alrenex

import activity.EntriesMapper
import android.net.ConnectivityManager
import android.os.SystemClock
import app.alrenex.ZenvaDexLogger
import app.graphql.ListLoader
import app.graphql.LoadResult
import app.graphql.ProfileFetcher
import app.graphql.RequestLoader
import app.graphql.model2.RequestQuery
import app.leaderboard.RecordingRepository
import app.leaderboard.userAgent
import app.zenvadex.SyncStatus
import app.zenvadex.ZenvaDexBlobStore
import app.zenvadex.ZenvaDexClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import java.time.Duration
import java.util.Collections
import java.util.zip.CRC32
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowSystemClock
import zenvadex.SlotPair
import zenvadex.ZenvaDexStore

/**
 * The slot server sync as the program joins it: the blob store's backend, once it has a player agent,
 * registers the network callback, which starts the upload of the player's unsynced slots. The slot
 * database's name and SQL are blanked, so each started sync stops at the slot store (in the background).
 */
@RunWith(RobolectricTestRunner::class)
class SlotServerSyncTest {
    /**
     * Is saved at construction so restoreHandler can put it back and later tests see the usual
     * handler.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    /**
     * Is synchronized because background threads add to it while the test thread reads it.
     */
    private val failures: MutableList<Throwable> = Collections.synchronizedList(ArrayList())
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Is a getter, so each use looks the service up again.
     */
    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)!!

    @Before
    fun catchBackgroundFailures() = Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }

    @After
    fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(previousHandler)

    @Test
    fun aNetworkComingUpStartsTheSignedInPlayersSlotSync() {
        // Giving the backend a player agent registers the network callback that the next line
        // finds.
        val store = EntriesMapper(app).blobStoreApi.value as ZenvaDexBlobStore
        (store.backend as ZenvaDexClient).userAgent = userAgent("profile1", RecordingRepository { null })
        // single() requires exactly one such callback to be registered with the shadow
        // connectivity manager.
        val callback = shadowOf(connectivity).networkCallbacks.filterIsInstance<NetworkAvailableCallback>().single()

        // Moves the clock ahead before the first callback, since syncs are measured from
        // lastSyncAt, which starts at 0.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        callback.onAvailable(ShadowNetwork.newInstance(1))

        // Waits for the sync's background failure, whose stack shows how far the sync got.
        val failure = awaitFailure()
        // The stack has to pass through ZenvaDexSync2's syncAllSlots, matched by name prefix,
        // which shows the callback started the full slot sync.
        assertTrue(failure.stackTrace.any { it.className == ZenvaDexSync2::class.java.name && it.methodName.startsWith("syncAllSlots") })
        // A frame in ZenvaDexStore shows the sync reached the slot store before it failed.
        assertTrue(failure.stackTrace.any { it.className == "zenvadex.ZenvaDexStore" })
    }

    @Test
    fun networkCallbackSyncsOnlyOnlineWithAPlayerAndAtMostOncePerInterval() {
        val client = EntriesMapper(app).blobStoreApi.value.let { (it as ZenvaDexBlobStore).backend as ZenvaDexClient }
        // Builds a sync state from the client's own session and sink, separate from the one the
        // blob store registered.
        val state = NetworkSyncState(app, client.syncer.session, client.sink)
        val network = ShadowNetwork.newInstance(1)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        // start is the clock after the two-minute advance, and a sync stamps lastSyncAt with
        // elapsedRealtime.
        val start = SystemClock.elapsedRealtime()

        // Without a profile the callback does nothing, and lastSyncAt stays 0.
        NetworkAvailableCallback(state, userAgent(null, RecordingRepository { null })).onAvailable(network)
        assertEquals(0L, state.lastSyncAt)

        val player = NetworkAvailableCallback(state, userAgent("profile1", RecordingRepository { null }))
        // Saves the active network before clearing it, so the player is seen as offline and can be
        // brought back later.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        player.onAvailable(network)
        // Being offline blocks the sync even with a player.
        assertEquals(0L, state.lastSyncAt)

        shadowOf(connectivity).setActiveNetworkInfo(online)
        // Back online with a player, the sync runs and stamps the current clock.
        player.onAvailable(network)
        assertEquals(start, state.lastSyncAt)

        // Exactly minIntervalMillis later is still too soon: start + min minus start equals the
        // interval, and the gap must exceed it, so the stamp stays start.
        ShadowSystemClock.advanceBy(Duration.ofMillis(state.minIntervalMillis))
        player.onAvailable(network)
        assertEquals(start, state.lastSyncAt)

        // One more millisecond passes the interval, so the sync runs and the new stamp is start +
        // minIntervalMillis + 1.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        player.onAvailable(network)
        assertEquals(start + state.minIntervalMillis + 1, state.lastSyncAt)
    }

    @Test
    fun loadersTurnFailuresAndEmptyAnswersIntoStatuses() = runBlocking {
        val sink = ZenvaDexLogger(null)
        // Every request through this agent throws a network exception.
        val offline = userAgent("profile1", failing(ApolloNetworkException("down")))
        // runQuery turns the thrown exception into a result instead of throwing.
        val upload = ProfileFetcher("save", "snap1", "req1", offline, "profile1", sink).runQuery()
        // The failure is reported as PROFILE_IDENTITY_ERROR, and the next asserts show the
        // exception's message in deviceModel and the request id in clientVersion.
        assertEquals(SyncStatus.PROFILE_IDENTITY_ERROR, upload.kind)
        assertEquals("down", upload.deviceModel)
        assertEquals("req1", upload.clientVersion)

        // Its lambda gives null for every request, and asked keeps the requests in order.
        val empty = RecordingRepository { null }
        val ua = userAgent("profile1", empty)
        // A null answer to the upload query gives UNEXPECTED_RESPONSE.
        assertEquals(SyncStatus.UNEXPECTED_RESPONSE, ProfileFetcher("save", "snap1", "req1", ua, "profile1", sink).runQuery().kind)
        // The list load gives the same status for a null answer, together with an empty list.
        assertEquals(LoadResult(SyncStatus.UNEXPECTED_RESPONSE, emptyList()), ListLoader(ua, "req2", sink).fetchList())

        // The data save, with blob text AQID, also gets a null answer.
        val saved = RequestLoader("save", "snap1", "AQID", "req3", ua, "profile1", sink).fetchData()
        assertEquals(SyncStatus.UNEXPECTED_RESPONSE, saved.kind)
        // The last recorded request is the mutation, which carries the blob text unchanged as
        // base64Data.
        val mutation = empty.asked.last() as RequestQuery
        assertEquals("AQID", mutation.base64Data)
        // checksum is the CRC32 of the blob text's UTF-8 bytes, not of the bytes it encodes,
        // written as a decimal string.
        assertEquals(CRC32().apply { update("AQID".toByteArray()) }.value.toString(), mutation.checksum)
    }

    @Test
    fun syncResultCarriesTheConflictAndTellsOfAPlayerSwitch() {
        val sink = ZenvaDexLogger(null)
        val ua = userAgent("profile1", RecordingRepository { null })
        val sync = ZenvaDexSync("profile1", "save", ua, app, ZenvaDexStore(app, sink), sink, "req1")
        val players = Slot("profile1", "save", "AQID", 2, null, "req1", "100")
        val servers = Slot("profile1", "save", "BAU=", 0, "snap2", null, "200")

        // A conflicting pair given with PAYLOAD_RECEIVED keeps that status and carries the
        // conflict.
        val conflicted = sync.recordResult(SyncStatus.PAYLOAD_RECEIVED, "save", SlotPair(players, servers))
        assertEquals(SyncStatus.PAYLOAD_RECEIVED, conflicted.status)
        // local is the slot in state 2 and remote the slot in state 0, told apart here by their
        // timestamps.
        assertEquals("100", conflicted.conflict!!.local.serverSyncTimestamp)
        assertEquals("200", conflicted.conflict!!.remote.serverSyncTimestamp)

        val switched = ZenvaDexSync("profile2", "save", ua, app, ZenvaDexStore(app, sink), sink, "req1")
        // A sync made for profile2 while the agent's player is profile1 reports NOT_SAME_PROFILE
        // even for SUCCESS.
        assertEquals(SyncStatus.NOT_SAME_PROFILE, switched.recordResult(SyncStatus.SUCCESS, "save").status)
    }

    /**
     * Builds a repository whose every execute throws e, which drives the failure paths.
     */
    private fun failing(e: Exception) = object : GraphQLRepository {
        override suspend fun <D : Operation.Data> execute(
            operation: Operation<D>,
            dispatcher: CoroutineDispatcher?,
            token: String?,
            enableAutoPersistedQueries: Boolean,
            requestId: String?,
        ): ApolloResponse<D> = throw e
    }

    /**
     * Polls every 50 ms for up to 10 seconds, and first() throws NoSuchElementException when
     * nothing failed, which fails the test.
     */
    private fun awaitFailure(): Throwable {
        val deadline = System.currentTimeMillis() + 10_000
        while (failures.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return failures.first()
    }
}
