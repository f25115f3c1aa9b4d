package app.graphql.model2

// Read and written by app.graphql.adapters.ItemHolderAdapter.
public data class DeltaFragment(
  val itemData: ItemData?,
)
