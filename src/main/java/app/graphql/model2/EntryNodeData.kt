package app.graphql.model2

// Read and written by app.graphql.adapters.NodeFragmentAdapter.
public data class EntryNodeData(
  val typeName: Any?,
  val itemList: app.graphql.model.ItemListData,
)
