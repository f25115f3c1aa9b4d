package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.OptionalItemAdapter.
public data class OptionalItemData(
  val itemData: ItemData3?,
) : Query.Data
