package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.ListWrapperAdapter.
public data class ListData(
  val items: List<ContentFirst>?,
) : Query.Data
