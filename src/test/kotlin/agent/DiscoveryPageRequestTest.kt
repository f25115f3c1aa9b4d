/*
 * Checks that a discovery page fetch leaves the client as one JSON POST built by Apollo and
 * carried by a network agent that forwards it to a local StandInServer. Each test instance gets
 * its own server, which is closed after the test. The handle is built from a fresh ClientState
 * whose session holds the repository and the request settings. The test then checks, piece by
 * piece, the body the server received.
 */
package agent

import app.network2.GraphqlClientProvider
import app.network2.ServiceConfig
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.mediaclient.util.MemoryTier
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import config.RequestConfig
import config.TierConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.GraphQLRepository2
import session.ClientState
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

// Field names of the schema are blanked (they decode to ""), so the variables and answers below are shaped
// positionally: every field is named "".
@RunWith(RobolectricTestRunner::class)
class DiscoveryPageRequestTest {
    /**
     * Creates a new server for each test instance, and stop closes it after each test.
     */
    private val server = StandInServer()

    // The network agent's part, which the message layer does on a device: each request's body goes to the
    // stand-in server as plain HTTP, and the answer is handed back to the request.
    private val network = object : AgentConfig {
        override val pendingRequests = mutableListOf<NetflixDataRequest>()

        override fun enqueueRequest(request: NetflixDataRequest?): Boolean {
            // Only the Apollo request reaches this agent in the test, and the cast gives access to
            // its body and its success callback.
            val message = request as NetflixApolloMslVolleyRequest
            // Runs on a separate thread because sending the body and reading the answer block, so
            // enqueueRequest returns before the answer arrives.
            thread {
                val connection = URL(server.baseUrl() + "graphql").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                // use closes the output stream, which completes the request body before the answer
                // is read.
                connection.outputStream.use { it.write(message.getBodyString().toByteArray()) }
                // Reading inputStream waits for the server's answer and hands its whole text to
                // the request as a success; for a status of 400 or above it throws instead, on
                // this worker thread.
                message.onSuccessResponse(connection.inputStream.bufferedReader().readText())
            }
            // Returns true to tell the caller that the request was accepted.
            return true
        }
    }

    // The discovery screens' handle as the platform's API agent sets up its session: the repository the
    // network agent creates (over its client provider and service settings) and the request settings.
    private fun discoveryHandle(): AgentHandle {
        // Builds a new ClientState for each handle, so no session state carries over between
        // calls.
        val clientState = ClientState()
        // Points the repository's client at the server's graphql path, and it sends through the
        // network agent above.
        clientState.sessionState.graphQLRepository =
            GraphQLRepository2(GraphqlClientProvider(ServiceConfig(server.baseUrl() + "graphql", network)))
        clientState.sessionState.client = RequestConfig(TierConfig(MemoryTier.HIGH), RuntimeEnvironment.getApplication())
        return AgentHandle(clientState)
    }

    @After
    fun stop() {
        server.close()
    }

    @Test
    fun discoveryPageRequestLeavesThroughTheRepositoryWithItsVariables() = runBlocking {
        // Registers the answer before the fetch, so the first request already finds it; its data
        // object holds a single null field.
        server.answer("/graphql", 200, "application/json", "{\"data\":{\"\":null}}")

        // The answer isn't asserted: Apollo writes the variables again, by name, to read the answer, and the
        // blanked names (all "") collide there, so no answer can be read while the names are blank.
        discoveryHandle().fetchDiscoveryAll()

        // single() shows that the fetch sent exactly one request.
        val received = server.received.single()
        assertEquals("POST", received.method)
        val body = received.body
        // named as a persisted query (no document), with the page size, the image keys, the image combinations
        // and the root component request: its products part with two criteria of 100 entries each, then its
        // first and offset (3 and 3)
        assertTrue(body, body.startsWith("{\"operationName\":\"\",\"variables\":{\"\":20,\"\":[{}],\"\":[{}],\"\":{"))
        // Uses contains rather than an exact match, so only the end of the products part, with its
        // 100 entries, is pinned.
        assertTrue(body, body.contains("\"\":100}},\"\":{"))
        // This fragment ties first and offset to the close of the nested component request,
        // checking how deep it sits.
        assertTrue(body, body.contains("}}}}}},\"\":3,\"\":3}}}}"))
        // endsWith pins the extensions block: Apollo's persisted-query marker with version 1 and
        // the hash, sent in place of a query document.
        assertTrue(body, body.endsWith("\"extensions\":{\"persistedQuery\":{\"version\":1,\"sha256Hash\":\"\"}}}"))
    }
}
