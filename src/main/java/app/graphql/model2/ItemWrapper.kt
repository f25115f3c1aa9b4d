package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.ItemWrapperAdapter2.
public data class ItemWrapper(
  val item: ItemData5?,
) : Query.Data
