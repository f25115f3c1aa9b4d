package app.graphql.model2

// Read and written by app.graphql.adapters.NullableStringWrapperAdapter.
public data class ItemSummary(
  val text: String?,
)
