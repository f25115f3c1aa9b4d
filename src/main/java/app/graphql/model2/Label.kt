package app.graphql.model2

// Read and written by app.graphql.adapters.OptionalTextAdapter.
public data class Label(
  val text: String?,
)
