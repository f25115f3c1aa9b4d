package app.graphql.model2

// Read and written by app.graphql.adapters.StringWithFragmentAdapter.
public data class ItemData5(
  val label: String,
  val pair: app.graphql.model.StringPair,
)
