package app.graphql.model2

import app.graphql.model.ItemListData

// Read and written by app.graphql.adapters.TitledRefAdapter2.
public data class TaggedDetail(
  val tag: String,
  val itemList: ItemListData,
)
