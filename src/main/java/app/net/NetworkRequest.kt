/*
 * Pairs a route index with the client context. resolveType turns the index into a Route, and a
 * url, once set, is kept for later requests.
 */
package app.net

import com.netflix.nfgsdk.internal.PlatformClientContext
import java.net.URL

/**
 * Where the message layer sends a request that names no path: the kind of route, by its stored index, and the
 * client whose id the URL carries. The URL is built on first use and kept here for the next requests.
 */
class NetworkRequest(
    @JvmField val type: Int,
    @JvmField val identity: PlatformClientContext
) {
    @JvmField
    var url: URL? = null

    /** The kinds of route, in index order: the first two take the default path, the others the alternate one. */
    enum class Route {
        DEFAULT,
        PRIMARY,
        ALTERNATE,
        ALTERNATE_SECONDARY
    }

    companion object {
        /** The route a stored index names; an unknown index is the default route. */
        @JvmStatic
        fun resolveType(type: Int): Route = Route.values().getOrElse(type) { Route.DEFAULT }
    }
}
