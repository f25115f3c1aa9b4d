/*
 * Three callbacks: one for each finished call with its response, and two for free-form events and
 * errors. Every session argument may be null.
 */
package app.monitoring

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse

/** Told of the timings of GraphQL calls, by the trace session ([sessionKey], [session]) each belongs to. */
interface TraceEventListener {
    fun onResponse(call: ApolloCall<*>, response: ApolloResponse<*>, sessionKey: String?)

    fun recordEvent(session: String?, event: String)

    fun recordError(session: String?, content: String)
}
