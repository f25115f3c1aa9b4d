package app.graphql.model2

// Read and written by app.graphql.adapters.StringValueAdapter3.
public data class ItemData4(
  val text: String,
)
