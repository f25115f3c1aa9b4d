package app.graphql.model2

// Read and written by app.graphql.adapters.OptionalStringAdapter.
public data class ExtraRef(
  val ref: String?,
)
