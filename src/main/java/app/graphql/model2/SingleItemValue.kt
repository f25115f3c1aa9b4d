package app.graphql.model2

// Read and written by app.graphql.adapters.SingleItemAdapter.
public data class SingleItemValue(
  val element: PageFragmentWithWrapper?,
)
