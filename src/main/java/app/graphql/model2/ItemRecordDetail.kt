package app.graphql.model2

// Read and written by app.graphql.adapters.NullableNameAdapter.
public data class ItemRecordDetail(
  val name: String?,
)
