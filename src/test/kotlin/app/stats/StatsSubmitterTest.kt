/*
 * Runs StatsSubmitter against an in-memory StatsDao inside a StatsDatabase that never opens
 * SQLite. A fake GraphQL server answers according to its mode field and records what each
 * submission carried. The submitter works off the test thread, so each test starts it with
 * scheduleRetry or recordStatWithCallback and then polls with await, idling the main looper
 * between checks. The tests cover batching in update order, which stats survive each kind of
 * failure, and the profile checks made before a stat is accepted.
 */
package app.stats

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.graphql.model.AggregatedStat2
import app.graphql.model.CardFragmentData
import app.graphql.model2.ItemData3
import app.graphql.model2.LinkTarget
import app.graphql.model2.SubmitStatValuesData
import app.leaderboard.RecordingRepository
import app.leaderboard.userAgent
import app.stats2.StatsReporter
import app.stats3.StatsClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.benasher44.uuid.uuid4
import com.netflix.games.NetflixResult
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.db.Stat
import com.netflix.games.progression.stats.db.StatsDatabase
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import dao.StatsDao
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatsSubmitterTest {
    /** The stored stats, in memory. */
    private class MemoryDao : StatsDao {
        /**
         * Guarded by its own lock because the submitter touches the rows from other threads while
         * the test polls them.
         */
        val rows = mutableListOf<Stat>()
        /**
         * Insert replaces any row with the same key, so update and re-insert both behave as an
         * upsert.
         */
        override fun insert(stat: Stat) = synchronized(rows) { rows.removeAll { it.key == stat.key }; rows += stat; Unit }
        override fun delete(stat: Stat): Int = synchronized(rows) { if (rows.removeAll { it.key == stat.key }) 1 else 0 }
        override fun deleteAll(stats: List<Stat>) = stats.forEach { delete(it) }
        override fun update(stat: Stat) = insert(stat)
        override fun getAll(): List<Stat> = synchronized(rows) { rows.toList() }
        override fun getProfileIds(): List<String> = getAll().map { it.group }.distinct()
        override fun getAllFor(profileGuid: String): List<Stat> = getAll().filter { it.group == profileGuid }
        /**
         * Oldest first by updatedAt, then cut to limit, which is how 51 rows go out as 50 and then
         * 1.
         */
        override fun getPendingFor(profileGuid: String, limit: Int): List<Stat> = getAllFor(profileGuid).sortedBy { it.updatedAt }.take(limit)
    }

    private class MemoryDatabase(private val dao: StatsDao) : StatsDatabase() {
        override fun getStatsDao(): StatsDao = dao
        /**
         * Throws because rows only ever go through getStatsDao, so no open helper is needed.
         */
        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = throw UnsupportedOperationException()
        override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this)
        override fun clearAllTables() = Unit
    }

    /** Answers each submission as its [mode] says: "ok", "unavailable" (-8) or "offline" (-7). */
    private class StatsServer : GraphQLRepository {
        @Volatile var mode = "ok"
        val submitted = mutableListOf<List<String>>()

        @Suppress("UNCHECKED_CAST")
        override suspend fun <D : Operation.Data> execute(
            operation: Operation<D>, dispatcher: CoroutineDispatcher?, token: String?, enableAutoPersistedQueries: Boolean, requestId: String?,
        ): ApolloResponse<D> {
            // Each operation is taken to be a LinkTarget that carries the stats being submitted.
            val stats = (operation as LinkTarget).stats
            synchronized(submitted) { submitted.add(stats.map { it.suffix }) }
            val response: ApolloResponse<*> = when (mode) {
                "offline" -> throw ApolloNetworkException("offline")
                // the extension's key and value are blanked, so the unavailable service answers with ""
                "unavailable" -> ApolloResponse.Builder(operation, uuid4(), null)
                    .errors(listOf(Error("busy", null, null, mapOf("" to ""), null))).build()
                else -> ApolloResponse.Builder(operation, uuid4(), SubmitStatValuesData(stats.map {
                    ItemData3("", CardFragmentData("", AggregatedStat2(it.Value, 9), null, null))
                }) as D).build()
            }
            return response as ApolloResponse<D>
        }
    }

    /**
     * A dynamic proxy of NetflixPlatform whose every method call returns null.
     */
    private val platform = Proxy.newProxyInstance(NetflixPlatform::class.java.classLoader, arrayOf(NetflixPlatform::class.java)) { _, _, _ -> null } as NetflixPlatform
    private val dao = MemoryDao()
    private val server = StatsServer()

    /**
     * The database factory ignores its arguments and always returns the shared MemoryDao, so every
     * submitter in a test sees the same rows; profile becomes the user agent's selected profile.
     */
    private fun submitter(profile: String? = "p1") =
        StatsSubmitter(StatsReporter(null), RuntimeEnvironment.getApplication(), platform, 5_000L, { _, _ -> MemoryDatabase(dao) }, ::StatsClient)
            .also { it.userAgent = userAgent(profile, server) }

    /**
     * at becomes the stat's updatedAt and retries its retryCount, the fields that the ordering and
     * retry tests read.
     */
    private fun stat(key: String, profile: String = "p1", retries: Int = 0, at: Long = 0L) = Stat(key, profile, "coins", 5L, at, retries, 0L)

    /**
     * Polls for up to five seconds, idling the main looper each round so posted callbacks run;
     * check throws IllegalStateException on timeout.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun storedStatsAreSentOldestFirstInBatchesOfFiftyUntilNoneIsLeft() {
        // 51 stats at times 0 to 50, plus one for another profile that must be left alone.
        repeat(51) { dao.insert(stat("s$it", at = it.toLong())) }
        dao.insert(stat("other", profile = "p2"))

        submitter().scheduleRetry("p1")

        await { dao.getAllFor("p1").isEmpty() }
        // The fifty oldest go first, then s50 alone in a second batch.
        assertEquals(listOf(50, 1), server.submitted.map { it.size })
        assertEquals("s50", server.submitted[1].single())
        assertEquals(listOf("other"), dao.getAll().map { it.key })
    }

    @Test
    fun anUnavailableServiceKeepsStatsWithRetriesLeftAndAnOfflineOneKeepsThemAll() {
        dao.insert(stat("fresh", at = 1L))
        dao.insert(stat("worn", retries = StatMapper.MAX_RETRIES, at = 2L))
        val submitter = submitter()

        // Unavailable: fresh is kept with its retry count raised from 0 to 1, while worn, already
        // at MAX_RETRIES, is dropped.
        server.mode = "unavailable"
        submitter.scheduleRetry("p1")
        await { dao.getAll().map { it.key } == listOf("fresh") }
        assertEquals(1, dao.getAll().single().retryCount)

        // Offline: the request is made but nothing is dropped, so the test only waits for the
        // second submission.
        server.mode = "offline"
        submitter.scheduleRetry("p1")
        await { server.submitted.size == 2 }

        server.mode = "ok"
        submitter.scheduleRetry("p1")
        await { dao.getAll().isEmpty() }
        // The third submission carries just fresh, the one stat left.
        assertEquals(listOf("fresh"), server.submitted[2])
    }

    @Test
    fun aStatNeedsAUserAgentAndItsOwnSelectedProfile() {
        var result: NetflixResult<Unit>? = null
        // With no profile selected, the stat is refused through the callback rather than by a
        // throw.
        submitter(profile = null).recordStatWithCallback(StatRecord("coins", 5)) { result = it }
        await { result != null }
        assertEquals(ErrorCodes.Common.PLAYER_NOT_SELECTED, result!!.error!!.code)

        val noAgent = submitter().also { it.userAgent = null }
        assertEquals(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED, noAgent.profileError(null))
        assertEquals(ErrorCodes.Common.INTERRUPTED_BY_PLAYER_SWITCH, submitter().profileError("p2"))
        assertNull(submitter().profileError("p1"))
    }
}
