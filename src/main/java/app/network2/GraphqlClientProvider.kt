/*
 * Builds one Apollo GraphQL client per provider instance, at construction, from the endpoint and
 * HTTP engine carried by the ServiceConfig passed in. Requests go through a transport whose
 * composer targets that endpoint, optionally pass a tracing interceptor, run on the IO dispatcher
 * and are sent as persisted-query ids.
 */
package app.network2

import app.config.EndpointConfig
import app.context.EndpointRequestComposer
import app.context.HttpMethodInterceptor
import app.logging.BaseLauncher
import app.telemetry.TracingProvider
import app.telemetry.impl.TraceConfig
import app.tracing.TraceHttpInterceptor
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GraphqlClientProvider(serviceConfig: ServiceConfig) {

    /**
     * These two fields must stay above client: property initializers run in declaration order and
     * buildClient reads both, so moving them below would hand it nulls.
     */
    val config: EndpointConfig = serviceConfig
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val client: ApolloClient = buildClient()

    fun buildClient(): ApolloClient {
        Log.debug(logTag, ServiceConfig.decryptString(""))
        val builder = ApolloClient.Builder()
            .requestedDispatcher(dispatcher)
        // The constructor accepts only a ServiceConfig and config is a val, so this cast cannot
        // fail.
        val config0 = config as ServiceConfig
        val transportBuilder = HttpNetworkTransport.Builder()
        transportBuilder.httpRequestComposer(EndpointRequestComposer(config0.endpoint))
        transportBuilder.httpEngine(config0.engine)
        val tracingProvider = TracingProvider.instance()
        // Tracing is added only when a provider exists and its tracer is non-null; otherwise
        // requests go out untraced.
        if (tracingProvider != null) {
            (tracingProvider as TraceConfig).tracer?.let { tracer ->
                transportBuilder.addInterceptor(TraceHttpInterceptor(tracer))
            }
        }
        // The operations carry only their ids, no documents: requests name them as persisted queries.
        return builder
            .sendDocument(false)
            .sendApqExtensions(true)
            .networkTransport(transportBuilder.build())
            .addInterceptor(HttpMethodInterceptor(HttpMethod.Post, HttpMethod.Post))
            .build()
    }

    companion object : BaseLauncher(ServiceConfig.decryptString(""))
}
