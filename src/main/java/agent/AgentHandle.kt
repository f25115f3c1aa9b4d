/*
 * Implements the discovery repository by building one fetcher per call from the session's GraphQL
 * repository and request settings, both read from clientState on every call. An empty category
 * string is passed on as null, so "" means no category or cursor. While either setting is null,
 * every call throws IllegalStateException.
 */
package agent

import app.pinot.details.AssetFetcher
import app.pinot.details.GameDetailFetcher
import app.pinot.details.PageDataFetcher
import com.netflix.games.discovery.network.PageFetcher
import com.netflix.games.discovery.network.SectionFetcher
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import session.ClientState

/**
 * The discovery screens' access to the server: each call runs its discovery query with the session's
 * GraphQL repository and request settings, as the platform's API agent set them up in [clientState].
 */
class AgentHandle(private val clientState: ClientState) : DiscoveryRepo {

    /**
     * A getter, not a stored value, so a repository set after construction is picked up by the
     * next call.
     */
    private val repository
        get() = checkNotNull(clientState.sessionState.graphQLRepository)

    /**
     * Read the same way on each call, and required to be set.
     */
    private val requestConfig
        get() = checkNotNull(clientState.sessionState.client)

    /** The discovery page with its game sections. */
    override suspend fun fetchDiscoveryAll(): Any? =
        PageFetcher(null, repository, requestConfig).fetchPage()

    /** One game section of the discovery page. */
    override suspend fun fetchDiscoveryItems(categoryId: String, category: String): Any? =
        SectionFetcher(repository, requestConfig, null, categoryId, category.ifEmpty { null }).fetchSection()

    /** The game detail page of the game [type]. */
    override suspend fun fetchDiscoveryByType(type: Int): Any? =
        GameDetailFetcher(type, null, repository, requestConfig).fetchGame()

    /** The menu page at [query], from the page cursor [category] on. */
    override suspend fun searchDiscovery(query: String, category: String): Any? =
        PageDataFetcher(repository, requestConfig, query, category.ifEmpty { null }, null).fetchPageData()

    /** The next entities of the section [pageId], after [cursor]. */
    override suspend fun loadDiscoveryPage(pageId: String, cursor: String?): Any? =
        AssetFetcher(repository, requestConfig, null, pageId, cursor).fetchAsset()
}
