package app.graphql.model2

import app.graphql.model.NamedItemData

// Read and written by app.graphql.adapters.StringRefAdapter.
public data class NullableObjectPayload(
  val typename: String,
  val namedItemData: NamedItemData,
)
