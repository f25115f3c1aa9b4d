/*
 * Sends one query and one mutation through an ApolloClient to a local StandInServer.
 * HttpMethodInterceptor, given Get then Post, must send the query as GET and the mutation as POST.
 * Both go to the path EndpointRequestComposer builds from the server's base URL. The Ping
 * operations share one data type and adapter, and the server gives the same JSON answer to both.
 * Its received list records method and path in arrival order. The client and server are closed
 * after each test.
 */
package app.context

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class HttpMethodInterceptorTest {
    private val server = StandInServer()

    /**
     * One data class serves both operations because it implements both data markers.
     */
    data class Data(val ping: String?) : Query.Data, Mutation.Data

    object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var ping: String? = null
            while (true) {
                // Index 0 reads the ping field; any other result ends reading and returns what was
                // collected.
                when (reader.selectName(listOf("ping"))) {
                    0 -> ping = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return Data(ping)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("ping")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.ping)
        }
    }

    /**
     * kind is the operation id, starts the document text and names the root type, so one class
     * covers both query and mutation.
     */
    abstract class Ping(private val kind: String) : Operation<Data> {
        override fun id() = kind
        override fun document() = "$kind Ping { ping }"
        override fun name() = "Ping"
        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
        /**
         * obj() wraps the adapter so that Data is read and written as a JSON object.
         */
        override fun adapter(): Adapter<Data> = DataAdapter.obj()
        override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder(kind).build()).build()
    }

    class PingQuery : Ping("query"), Query<Data>
    class PingMutation : Ping("mutation"), Mutation<Data>

    /**
     * Requests are composed for the server's graphql path; the interceptor then picks the HTTP
     * method for each operation kind.
     */
    private val client = ApolloClient.Builder()
        .networkTransport(
            HttpNetworkTransport.Builder()
                .httpRequestComposer(EndpointRequestComposer(server.baseUrl() + "graphql"))
                .build()
        )
        .addInterceptor(HttpMethodInterceptor(HttpMethod.Get, HttpMethod.Post))
        .build()

    /**
     * Closing both keeps the server and client from outliving the test.
     */
    @After
    fun stop() {
        client.close()
        server.close()
    }

    @Test
    fun queriesAndMutationsGoToTheEndpointWithTheirOwnMethods() = runBlocking {
        // The same answer serves both requests, so only the method and path can differ.
        server.answer("/graphql", 200, "application/json", "{\"data\":{\"ping\":\"pong\"}}")

        assertEquals("pong", client.query(PingQuery()).execute().dataAssertNoErrors.ping)
        assertEquals("pong", client.mutation(PingMutation()).execute().dataAssertNoErrors.ping)

        // The order matches the call order: the query runs before the mutation.
        assertEquals(listOf("GET", "POST"), server.received.map { it.method })
        assertEquals(listOf("/graphql", "/graphql"), server.received.map { it.path })
    }
}
