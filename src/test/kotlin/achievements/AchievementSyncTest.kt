/*
 * Tests two steps of achievement syncing: sorting each server result into a kept, dropped or reset
 * list, and submitting unlocks through a GraphQL repository. A repository that records every
 * operation and then fails as if offline lets the second test check two things: the single request
 * that would have gone out, and how a network failure is reported for each entry. Entries come
 * from one helper that varies only the achievement id.
 */
package achievements

import achievements.status.AchievementResult
import achievements.status.AchievementUnlockSync
import app.achievements.AchievementStatus2
import app.achievements.logging.AchievementEventLoggerImpl
import app.achievements.query.AchievementCategory
import app.achievements.query.AchievementState
import app.graphql.model2.UnlockVariables
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AchievementSyncTest {

    /** Keeps each operation it is asked to send; the network is down. */
    private class OfflineRepository : GraphQLRepository {
        /**
         * Filled in call order and read by the test after the call has already failed.
         */
        val sent = mutableListOf<Operation<*>>()
        override suspend fun <D : Operation.Data> execute(
            operation: Operation<D>,
            dispatcher: CoroutineDispatcher?,
            token: String?,
            enableAutoPersistedQueries: Boolean,
            requestId: String?,
        ): ApolloResponse<D> {
            // Recorded before the throw, so the attempted operation stays visible even though
            // execute never returns a response.
            sent += operation
            throw ApolloNetworkException("offline")
        }
    }

    /**
     * Every entry shares the same profile, category, in-progress state and zeroed counters. Only
     * the id differs, and that is what the assertions tell apart.
     */
    private fun entry(id: String) = AchievementEntry(
        "profile-1", id, null, null, null, null, null, null, null, null,
        AchievementCategory.DEFAULT, null, 0L, AchievementState.inProgress, 0, 0, 0,
    )

    @Test
    fun eachServerAnswerDecidesWhatHappensToTheStoredEntry() {
        val kept = entry("kept")
        val unknown = entry("unknown")
        val archived = entry("archived")
        val refused = entry("refused")
        val unsent = entry("unsent")
        val success = mutableListOf<AchievementEntry>()
        val dropped = mutableListOf<AchievementEntry>()
        val reset = mutableListOf<AchievementEntry>()
        // sortResult appends to whichever list the result's status selects, so feeding the five
        // results in this order also fixes the expected order inside each list.
        val sync = AchievementSync()
        listOf(
            AchievementResult.AchievementSuccessResult(kept),
            AchievementResult.AchievementErrorResult(AchievementStatus2.NOT_FOUND, unknown),
            AchievementResult.AchievementErrorResult(AchievementStatus2.INVALID, archived),
            AchievementResult.AchievementErrorResult(AchievementStatus2.GENERAL_ERROR, refused),
            AchievementResult.AchievementErrorResult(AchievementStatus2.NETWORK_ERROR, unsent),
        ).forEach { sync.sortResult(it, success, dropped, reset) }

        assertEquals(listOf(kept), success)
        // NOT_FOUND and INVALID both drop the entry. The NETWORK_ERROR entry appears in none of
        // the three lists.
        assertEquals(listOf(unknown, archived), dropped)
        // a network failure leaves the entry waiting on the device, to be sent again
        assertEquals(listOf(refused), reset)
    }

    @Test
    fun unlocksGoOutByAchievementIdAndNeverWithoutAProfile() = runBlocking {
        val repository = OfflineRepository()
        val entries = listOf(entry("first"), entry("second"))

        // With a null profile, each entry comes back as NO_PROFILE, one result per entry, and the
        // repository is never called.
        val withoutProfile = AchievementUnlockSync(null, entries, repository, AchievementEventLoggerImpl()).submitUnlocks()
        assertEquals(listOf(AchievementStatus2.NO_PROFILE, AchievementStatus2.NO_PROFILE), withoutProfile.map { it.status })
        assertTrue(repository.sent.isEmpty())

        val offline = AchievementUnlockSync("profile-1", entries, repository, AchievementEventLoggerImpl()).submitUnlocks()
        // single() fails unless both entries went out together in exactly one operation.
        val request = repository.sent.single() as UnlockVariables
        // The request carries the ids in the same order as the entries, each as the first half of
        // its pair.
        assertEquals(listOf("first", "second"), request.achievements.map { it.first })
        assertEquals(entries, offline.map { it.achievement })
        // The thrown ApolloNetworkException does not escape submitUnlocks. It becomes a
        // NETWORK_ERROR result for every entry, each still paired with its original entry.
        assertEquals(listOf(AchievementStatus2.NETWORK_ERROR, AchievementStatus2.NETWORK_ERROR), offline.map { it.status })
    }
}
