/*
 * Adapts an Apollo HttpRequest to a message-layer Volley request and carries its outcome back to a
 * suspended Apollo call. The body and headers are copied out at construction and in
 * prepareHeaders, and a success or a message-layer error resumes the continuation at most once.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import app.network.StatusBase
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.service.msl.volley.GraphQLMSLVolleyRequest
import kotlinx.coroutines.CancellableContinuation
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * One Apollo HTTP request carried as a GraphQL message-layer request: its body and headers go with the
 * message, and the answer (or the error) resumes the Apollo engine's call.
 */
class NetflixApolloMslVolleyRequest(
    private val httpRequest: HttpRequest,
    private val continuation: CancellableContinuation<HttpResponse>,
) : GraphQLMSLVolleyRequest<String>() {

    /**
     * The body is drained into a UTF-8 String once, at construction, and getBodyString returns
     * that same String on every call.
     */
    private val body: String = httpRequest.body?.let { source -> Buffer().also { source.writeTo(it) }.readUtf8() } ?: ""

    /**
     * The header name is matched case-insensitively. The first matching header wins, and null
     * means the request named no operation.
     */
    override val operationName: String? = httpRequest.headers
        .firstOrNull { it.name.equals(DefaultHttpRequestComposer.HEADER_APOLLO_OPERATION_NAME, ignoreCase = true) }
        ?.value

    // The Apollo request's headers go with the message; the network agent reads the profile from them.
    override fun prepareHeaders() {
        val headers = f()
        for (header in httpRequest.headers) {
            headers[header.name] = header.value
        }
    }

    override fun getBodyString(): String = body

    override fun decodeBody(body: String?): String? = body

    override fun onSuccessResponse(response: Any?) {
        // isActive skips a continuation that was cancelled or already resumed, since resuming a
        // completed one throws IllegalStateException.
        if (continuation.isActive) {
            // Every success is reported as HTTP 200, with the response String as UTF-8 bytes. A
            // response that is not a String throws ClassCastException.
            continuation.resume(HttpResponse.Builder(200).body((response as String).encodeUtf8()).build())
        }
    }

    override fun onMslError(error: StatusBase) {
        if (continuation.isActive) {
            // The status code's name becomes the exception message and its cause is kept, so
            // Apollo sees a network failure.
            continuation.resumeWithException(ApolloNetworkException(error.code?.name, error.cause))
        }
    }
}
