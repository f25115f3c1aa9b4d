package app.graphql.model2

// Read and written by app.graphql.adapters.NgpFragmentAdapter.
public data class NgpFragment(
  val handle: String?,
  val retryMs: Int?,
)
