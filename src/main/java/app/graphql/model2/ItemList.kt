package app.graphql.model2

// Read and written by app.graphql.adapters.ItemDetailListAdapter.
public data class ItemList(
  val itemDetail: ItemDetail2?,
  val items: List<ImageEntry?>?,
)
