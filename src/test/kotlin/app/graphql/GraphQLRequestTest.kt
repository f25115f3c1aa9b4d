/*
 * Checks GraphQLRequest over a Repository that answers with a code, fails like the network, or
 * never answers. A success returns the code as data and reports nothing. A network failure returns
 * an error result and reports the same code to the RequestFailureListener. A cancelled request
 * neither returns nor reports. Failure codes are collected in order, so a test can check both the
 * codes and how many there were.
 */
package app.graphql

import app.graphql.model2.Name
import app.logout.RequestFailureListener
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.UUID

class GraphQLRequestTest {
    /** Answers the code mutation with [code], or fails as the network does when it is null. */
    private class Repository(private val code: String?) : GraphQLRepository {
        @Suppress("UNCHECKED_CAST")
        override suspend fun <D : Operation.Data> execute(
            operation: Operation<D>, dispatcher: CoroutineDispatcher?, token: String?,
            enableAutoPersistedQueries: Boolean, requestId: String?,
        ): ApolloResponse<D> {
            // Suspends until cancelled, so the request stays in flight until the test cancels it.
            if (code == "never") awaitCancellation()
            code ?: throw ApolloNetworkException("offline")
            // The unchecked cast to D holds because every request in these tests expects Name
            // data.
            return ApolloResponse.Builder(operation, UUID.randomUUID(), Name(code) as D).build()
        }
    }

    private val failures = mutableListOf<Int>()
    private val listener = object : RequestFailureListener {
        override fun logFailure(errorCode: Int, errorType: String?, errorMessage: String?) {
            failures += errorCode
        }
    }

    @Test
    fun theAuthCodeComesBackOrTheNetworkFailureIsReported() {
        val code = runBlocking { GraphQLRequest(Repository("code-1"), listener).execute() }
        assertEquals("code-1", code.data)
        assertEquals(emptyList<Int>(), failures)

        val offline = runBlocking { GraphQLRequest(Repository(null), listener).execute() }
        assertNull(offline.data)
        // The network failure comes back as code -7, and the listener receives that same code
        // exactly once.
        assertEquals(-7, offline.error!!.code)
        assertEquals(listOf(-7), failures)
    }

    @Test
    fun aCancelledRequestIsNeitherReportedNorAnswered() {
        var answered = false
        runBlocking {
            val job = launch { GraphQLRequest(Repository("never"), listener).execute().also { answered = true } }
            // yield lets the launched request start and suspend in awaitCancellation before it is
            // cancelled.
            yield()
            job.cancel()
            job.join()
            // Cancellation ends the job as cancelled instead of completing it with an error
            // result, so the also block never runs.
            assertTrue(job.isCancelled)
        }
        assertEquals(false, answered)
        assertEquals(emptyList<Int>(), failures)
    }
}
