package app.graphql.model2

// Read and written by app.graphql.adapters.NameHolderAdapter.
public data class ItemExtras(
  val name: String?,
)
