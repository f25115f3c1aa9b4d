package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.ItemWrapperAdapter.
public data class ItemWrapper2(
  val item: Item2?,
) : Query.Data
