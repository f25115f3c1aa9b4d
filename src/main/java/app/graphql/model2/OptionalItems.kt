package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.OptionalItemsAdapter.
public data class OptionalItems(
  val result: SearchResult?,
) : Query.Data
