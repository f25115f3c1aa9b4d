package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.ItemDetailListAdapter.
public data class ItemList(
  val itemDetail: ItemDetail2?,
  val items: List<ImageEntry?>?,
) : Query.Data
