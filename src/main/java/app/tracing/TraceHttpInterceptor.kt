/*
 * Times the HTTP exchange of requests that carry a session header. It reads the session key from
 * the header and starts a timer on that session's recorder. It then forwards the request, and when
 * the response comes back it records the timing with the key in a JSON detail. Finally it starts
 * another timer. Requests with no such header, or with an unregistered key, pass through
 * unchanged.
 */
package app.tracing

import app.logging.BaseLauncher
import app.monitoring.TraceEventListener
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import org.json.JSONObject

class TraceHttpInterceptor(
    listener: ApolloTraceListener,
) : HttpInterceptor {
    val listener: TraceEventListener = listener

    override suspend fun intercept(
        request: HttpRequest,
        chain: HttpInterceptorChain
    ): HttpResponse {
        val sessionKey = request.headers.find { it.name == StringDecoder.decode("") }?.value
        sessionKey?.let { (listener as ApolloTraceListener).cache.sessions[it] }?.startTiming(StringDecoder.decode(""))
        // Only this call falls between the start and the record, so the span covers the rest of
        // the interceptor chain and the network exchange.
        val response = chain.proceed(request)
        sessionKey?.let { (listener as ApolloTraceListener).cache.sessions[it] }?.recordTiming(
            StringDecoder.decode(""),
            details = JSONObject().apply {
                put(StringDecoder.decode(""), sessionKey)
            }
        )
        sessionKey?.let { (listener as ApolloTraceListener).cache.sessions[it] }?.startTiming(StringDecoder.decode(""))
        return response
    }

    companion object : BaseLauncher(StringDecoder.decode(""))
}
