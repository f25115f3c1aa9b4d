package app.graphql.model2

import app.graphql.model.ItemListData

// Read and written by app.graphql.adapters.TypedValueAdapter.
public data class NamedTarget(
  val __typename: String,
  val itemData: ItemListData,
)
