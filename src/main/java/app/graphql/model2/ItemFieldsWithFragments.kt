package app.graphql.model2

// Read and written by app.graphql.adapters.ItemWithFragmentsAdapter.
public data class ItemFieldsWithFragments(
  val __typename: String,
  val bundle: Bundle2?,
  val fragment: ItemFragmentA?,
)
