package app.graphql.model2

// Read and written by app.graphql.adapters.PageWithFragmentsAdapter.
public data class PageFragmentWithWrapper(
  val __typename: String,
  val wrapper: ItemWrapper?,
  val fragment: PageFragmentB?,
)
