/*
 * Keeps one process-wide provider in a volatile field; install replaces it, and passing null
 * removes it.
 */
package app.telemetry

/** The app's request tracing, when one is installed: GraphQL clients built after that trace their calls. */
interface TracingProvider {
    companion object {
        @Volatile
        private var installed: TracingProvider? = null

        fun instance(): TracingProvider? = installed

        fun install(provider: TracingProvider?) {
            installed = provider
        }
    }
}
