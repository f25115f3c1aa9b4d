package app.graphql.model2

// Read and written by app.graphql.adapters.NullableTextAdapter2.
public data class NullableText(
  val text: String?,
)
