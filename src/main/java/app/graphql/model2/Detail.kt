package app.graphql.model2

// Read and written by app.graphql.adapters.NullableTextAdapter.
public data class Detail(
  val text: String?,
)
