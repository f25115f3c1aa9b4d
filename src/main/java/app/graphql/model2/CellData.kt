package app.graphql.model2

// Read and written by app.graphql.adapters.StringWithTwoOptionalItemsAdapter.
public data class CellData(
  val typename: String,
  val itemDetailsA: ItemDetailsA?,
  val itemExtras: ItemExtras?,
)
