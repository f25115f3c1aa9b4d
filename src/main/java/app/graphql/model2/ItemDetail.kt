package app.graphql.model2

// Read and written by app.graphql.adapters.TextValueAdapter.
public data class ItemDetail(
  val text: String,
)
