package app.graphql.model2

// Read and written by app.graphql.adapters.NamedItemAdapter.
public data class NamedItem(
  val name: String,
  val item: ItemData4,
)
