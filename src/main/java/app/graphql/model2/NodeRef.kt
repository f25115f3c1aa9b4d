package app.graphql.model2

// Read and written by app.graphql.adapters.NodeRefAdapter.
public data class NodeRef(
  val id: String,
  val item: app.graphql.model.ItemData2,
) {
  // The achievement and the player's state of it.
  val node: app.graphql.model.ItemData2
    get() = item
}
