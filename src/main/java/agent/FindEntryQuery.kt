/*
 * Extends request sending with access to the GraphQL repository.
 */
package agent

import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

/** The network agent, as the other agents find it: it sends requests and hands out the GraphQL repository. */
interface FindEntryQuery : AgentConfig {
    fun getGraphQLRepository(): GraphQLRepository
}
