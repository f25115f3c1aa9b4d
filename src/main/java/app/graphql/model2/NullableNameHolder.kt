package app.graphql.model2

// Read and written by app.graphql.adapters.NullableStringHolderAdapter.
public data class NullableNameHolder(
  val name: String?,
)
