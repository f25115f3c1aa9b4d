/*
 * Holds a query answer's optional entries page; leaderboard returns that same value under another
 * name.
 */
package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.OptionalNodeAdapter.
public data class EntriesResponseData(
  val entriesPage: EntriesPageData?,
) : Query.Data {
  val leaderboard: EntriesPageData?
    get() = entriesPage
}
