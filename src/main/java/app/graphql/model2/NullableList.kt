package app.graphql.model2

// Read and written by app.graphql.adapters.NullableListAdapter.
public data class NullableList(
  val items: List<CellPosition>?,
)
