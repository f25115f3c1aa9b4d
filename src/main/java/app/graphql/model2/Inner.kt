package app.graphql.model2

// Read and written by app.graphql.adapters.NestedListAdapter.
public data class Inner(
  val items: List<Any?>?,
)
