package app.graphql.model2

// Read and written by app.graphql.adapters.NameAndProfileAdapter.
public data class ItemDetails(
  val name: String,
  val beforeNode: PagedBeforeNodeData?,
)
