package app.graphql.model2

// Read and written by app.graphql.adapters.ListItemsAdapter.
public data class ItemList2(
  val items: List<Any?>,
)
