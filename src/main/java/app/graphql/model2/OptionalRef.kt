package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.OptionalRefAdapter.
public data class OptionalRef(
  val page: PagedPageData?,
) : Query.Data
