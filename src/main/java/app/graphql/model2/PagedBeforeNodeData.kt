package app.graphql.model2

// Read and written by app.graphql.adapters.WrapperAdapter3.
public data class PagedBeforeNodeData(
  val name: String,
  val items: app.graphql.model.ItemListData,
)
