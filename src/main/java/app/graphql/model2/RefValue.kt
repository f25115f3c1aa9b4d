package app.graphql.model2

import app.graphql.model.ItemListData

// Read and written by app.graphql.adapters.ConditionalFragmentAdapter5.
public data class RefValue(
  val __typename: String,
  val item: ItemListData?,
)
