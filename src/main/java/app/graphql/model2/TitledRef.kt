package app.graphql.model2

// Read and written by app.graphql.adapters.TitledRefAdapter.
public data class TitledRef(
  val title: String,
  val fragment: FragmentRef?,
)
