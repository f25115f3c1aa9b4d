package app.graphql.model2

// Read and written by app.graphql.adapters.NullableNameItemAdapter.
public data class NullableName(
  val name: String?,
)
