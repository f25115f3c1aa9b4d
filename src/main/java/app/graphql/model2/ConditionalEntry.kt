package app.graphql.model2

// Read and written by app.graphql.adapters.ConditionalEntryAdapter.
public data class ConditionalEntry(
  val __typename: String,
  val items: app.graphql.model.ItemListData?,
)
