package app.graphql.model2

import app.graphql.types.Identifier

// Read and written by app.graphql.adapters.TypedStringRefAdapter.
public data class ConditionalPayloadData(
  val identifier: Identifier,
  val stringData: SingleNullableStringData?,
  val text: String,
)
