package app.telemetry.impl

import app.telemetry.TracingProvider
import app.tracing.ApolloTraceListener

/** Tracing as configured: the listener the GraphQL calls' timings go to, or none. */
class TraceConfig(val tracer: ApolloTraceListener?) : TracingProvider
