package app.graphql.model2

// Read and written by app.graphql.adapters.StringWithOptionalItemAdapter.
public data class ContainerData(
  val typename: String,
  val details: ItemDetails?,
)
