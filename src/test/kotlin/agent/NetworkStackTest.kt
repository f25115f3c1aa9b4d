/*
 * Drives the network stack end to end against a local StandInServer, using a RequestQueue with no
 * cache, NetworkStack over BaseNetwork, and answers delivered on the main looper. startQueue
 * builds the queue and starts its cache dispatcher and one network dispatcher per slot by hand,
 * and stop halts them and closes the server. Each test gives a TextRequest to the queue and then
 * pumps the main looper until the request's answer or error is set. Nothing arrives until that
 * looper is idled, because delivery posts to it.
 */
package agent

import android.os.Handler
import android.os.Looper
import com.netflix.android.volley.CacheDispatcher
import com.netflix.android.volley.ExecutorDelivery
import com.netflix.android.volley.NetworkDispatcher
import com.netflix.android.volley.NetworkDispatcherFactory
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Request
import com.netflix.android.volley.RequestQueue
import com.netflix.android.volley.Response
import com.netflix.android.volley.VolleyError
import com.netflix.android.volley.toolbox.NoCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import http.BaseNetwork
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class NetworkStackTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer
    private lateinit var queue: RequestQueue

    /** A request whose answer is the body as text. */
    class TextRequest(private val url: String, private val form: Map<String, String>? = null) : Request<ByteArray>(1) {
        /**
         * awaitDelivery stops as soon as either of these fields is non-null.
         */
        var answer: String? = null
        var error: VolleyError? = null

        /**
         * Is ignored, since p always returns the url given to the constructor.
         */
        override fun a(url: String) {}
        override fun p(): String = url
        override fun o(): Int = 0
        /**
         * These headers go out with the request, and the first test finds X-Request-Kind on the
         * server.
         */
        override fun f(): Map<String, String> = mapOf("X-Request-Kind" to "text")
        /**
         * Is null unless a form is given; with one, the third test sees the form sent url-encoded
         * as the body.
         */
        override fun h(): Map<String, String>? = form
        /**
         * Passes the response's byte array on unchanged, with null as the second argument.
         */
        override fun a(response: NetworkResponse): Response<ByteArray> = Response(response.b, null)
        override fun a(response: ByteArray) {
            // Decodes as UTF-8, so the server's text comes back as it was sent, which the first
            // test compares.
            answer = String(response, Charsets.UTF_8)
        }
        override fun a(error: VolleyError) {
            this.error = error
        }
    }

    @Before
    fun startQueue() {
        // Creates a new server for each test, and stop closes it.
        server = StandInServer()
        // The queue as the network agent builds it: no cache, the network stack over the HTTP stack (the agent's
        // ProviderHolder sends plain requests through BaseNetwork), answers delivered on the main thread. (The
        // agent's dispatcher factory, VolleyDispatcherFactory, logs through StringUtils, whose class can't load
        // while its blanked charset name is empty; plain dispatchers here.)
        val factory = object : NetworkDispatcherFactory() {
            // Hands every argument straight to NetworkDispatcher and adds nothing.
            override fun a(
                priorityBlockingQueue: java.util.concurrent.PriorityBlockingQueue<*>,
                network: com.netflix.android.volley.Network,
                cache: com.netflix.android.volley.Cache,
                responseDelivery: com.netflix.android.volley.ResponseDelivery,
                str: String
            ) = NetworkDispatcher(priorityBlockingQueue, network, cache, responseDelivery, str)
        }
        // Delivery posts through a Handler on the main looper, so callbacks run only when
        // awaitDelivery idles that looper.
        queue = RequestQueue(
            NoCache(),
            NetworkStack(context, BaseNetwork()),
            ExecutorDelivery(Handler(Looper.getMainLooper())),
            factory
        )
        // Builds and starts the dispatchers by hand, storing the cache dispatcher in j so stop can
        // reach it.
        val cacheDispatcher = CacheDispatcher(queue.d, queue.e, queue.f, queue.h)
        queue.j = cacheDispatcher
        cacheDispatcher.start()
        // Takes one network dispatcher for each entry of i from the factory k, with its index as
        // the string argument, and stores it back so stop can reach it.
        for (i in queue.i.indices) {
            val dispatcher = queue.k.a(queue.e, queue.g, queue.f, queue.h, "$i")
            queue.i[i] = dispatcher
            dispatcher.start()
        }
    }

    @After
    fun stop() {
        // Sets e and then interrupts the cache dispatcher's thread, and the safe call skips this
        // when j was never set.
        queue.j?.let {
            it.e = true
            it.interrupt()
        }
        // Calls a() on each network dispatcher started in startQueue, and the safe call skips any
        // empty slots.
        queue.i.forEach { it?.a() }
        server.close()
    }

    /**
     * Polls for up to 10 seconds: each round runs the tasks posted to the main looper, which is
     * where answer or error gets set, then sleeps 10 ms. On timeout it returns quietly and leaves
     * the failure to the assertions.
     */
    private fun awaitDelivery(request: TextRequest) {
        val deadline = System.currentTimeMillis() + 10_000
        while (request.answer == null && request.error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun requestReachesTheServerAndItsAnswerComesBack() {
        // Registers the answer first, so the request finds it when it arrives.
        server.answer("/games", 200, "application/json", "{\"ok\":true}")
        val request = TextRequest(server.baseUrl() + "games")

        queue.a(request)
        awaitDelivery(request)

        assertNull(request.error)
        assertEquals("{\"ok\":true}", request.answer)
        // single() also shows that exactly one call reached the server, with no second attempt.
        val received = server.received.single()
        assertEquals("POST", received.method)
        assertEquals("/games", received.path)
        assertEquals("text", received.headers["X-Request-Kind"])
    }

    @Test
    fun serverErrorComesBackAsAnErrorWithItsStatus() {
        server.answer("/games", 503, "text/plain", "down")
        val request = TextRequest(server.baseUrl() + "games")

        queue.a(request)
        awaitDelivery(request)

        // Delivers no success for the 503 answer.
        assertNull(request.answer)
        // The 503 status reaches the error and is read through the chained fields.
        assertEquals(503, request.error!!.a.a)
    }

    @Test
    fun formParametersGoOutAsTheBody() {
        // Registers no answer for this test, yet the assertion below expects {}, so the server
        // answers {} when nothing is registered.
        val request = TextRequest(server.baseUrl() + "games", mapOf("slot" to "1"))

        queue.a(request)
        awaitDelivery(request)

        assertEquals("{}", request.answer)
        val received = server.received.single()
        // Writes each form pair as key=value followed by &, so a single pair ends in a trailing &.
        assertEquals("slot=1&", received.body)
        // The content type names both the form encoding and UTF-8.
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8", received.headers["Content-Type"])
    }
}
