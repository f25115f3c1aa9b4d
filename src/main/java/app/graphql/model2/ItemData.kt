package app.graphql.model2

// Read and written by app.graphql.adapters.NameNullableNameAdapter.
public data class ItemData(
  val id: String,
  val title: String?,
)
